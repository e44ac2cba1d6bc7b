package app.task

import download.DownloadInfo
import java.util.concurrent.atomic.AtomicLong

/**
 * The running state of one download as the simple listener mode keeps it: whether it started,
 * came from a breakpoint, is on its first connection, and the bytes written so far.
 */
open class TaskState(@JvmField val id: Int) {
    @JvmField
    var started = false

    @JvmField
    var fromResumed = false

    @JvmField
    var firstConnect = false

    @JvmField
    var blockCount = 0

    @JvmField
    var totalLength = 0L

    @JvmField
    val currentOffset = AtomicLong()

    /** Takes the block count, length and offset from the task's breakpoint info. */
    open fun load(info: DownloadInfo?) {
        if (info == null) return
        blockCount = info.blockCount
        totalLength = info.totalLength()
        currentOffset.set(info.totalOffset())
    }
}
