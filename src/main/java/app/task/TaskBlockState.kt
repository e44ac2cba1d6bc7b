package app.task

import android.util.SparseArray
import download.DownloadInfo

/**
 * The running state of one download per block: the bytes each block has written and the total,
 * taken from the breakpoint info when it becomes known.
 */
open class TaskBlockState(@JvmField val id: Int) {
    lateinit var info: DownloadInfo

    @JvmField
    val blockOffsets = SparseArray<Long>()

    @JvmField
    var currentOffset = 0L

    open fun load(info: DownloadInfo) {
        this.info = info
        currentOffset = info.totalOffset()
        blockOffsets.clear()
        for (i in 0 until info.blockCount) {
            blockOffsets.put(i, info.getBlock(i)?.currentOffset() ?: 0L)
        }
    }
}
