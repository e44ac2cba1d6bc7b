package app.task

import android.util.SparseArray
import download.DownloadCallback
import download.DownloadInfo

/** The per-block state of a download together with the speed of each block and of the task. */
open class TaskDetailState(id: Int) : TaskBlockState(id) {
    @JvmField
    var taskSpeed = DownloadCallback()

    @JvmField
    val blockSpeeds = SparseArray<DownloadCallback>()

    /** The task's speed calculator. */
    val callback: DownloadCallback? get() = taskSpeed

    override fun load(info: DownloadInfo) {
        super.load(info)
        taskSpeed = DownloadCallback()
        blockSpeeds.clear()
        for (i in 0 until info.blockCount) {
            blockSpeeds.put(i, DownloadCallback())
        }
    }
}
