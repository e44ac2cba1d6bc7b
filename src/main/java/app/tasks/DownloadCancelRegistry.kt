package app.tasks

import app.download2.DownloadHelper
import java.util.Collections

/**
 * Downloads the user cancelled (by task id). Marking one stops it at once, before its file and
 * record are removed.
 */
object DownloadCancelRegistry {
    private val cancelled: MutableSet<Int> = Collections.synchronizedSet(HashSet())

    @JvmStatic
    fun markCancelled(taskId: Int) {
        cancelled.add(taskId)
        DownloadHelper.cancelTask(taskId)
    }
}
