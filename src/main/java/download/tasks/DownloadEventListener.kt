package download.tasks

import app.base2.BaseController
import app.billing2.AppUtils
import app.download2.DownloadHelper
import com.tools.web.hi.browser.db.BrowserDB
import download.DownloadCallback
import download.DownloadJob
import download.cause.DownloadCause
import download.cause.DownloadResumeInfo
import app.task.TaskState
import kotlinx.coroutines.launch

/**
 * Download listener that reads the task's progress on its events and stores status updates.
 */
class DownloadEventListener : BaseController() {

    var totalBytes: Long = 0L

    /** When the progress notification was last refreshed (elapsedRealtime). */
    var lastNotifyTime: Long = 0L

    override fun onTaskFailed(task: DownloadJob, failureCode: Int, errorCode: Int, responseHeaderFields: Map<String, List<String>>) {
        val name = task.info()?.meta?.name
        val total = task.info()?.totalBytes()
        val downloaded = task.info()?.downloadedBytes()
    }

    override fun onRemoved(task: DownloadJob) {
        val name = task.info()?.meta?.name
        val total = task.info()?.totalBytes()
        val downloaded = task.info()?.downloadedBytes()
    }

    override fun onBlockFinish(task: DownloadJob, blockIndex: Int, requestHeaderFields: Map<String, List<String>>) {
        val name = task.info()?.meta?.name
        val total = task.info()?.totalBytes()
        val downloaded = task.info()?.downloadedBytes()
    }

    /*
     * This listener runs in the per-block mode: its events arrive through the dispatcher and the
     * task handler (progress, block end, task end). The simple mode's callbacks below are not
     * sent to it.
     */
    override fun onRemoved(task: DownloadJob, taskState: TaskState?) {}

    override fun onRetryFailed(task: DownloadJob, cause: DownloadCause, e: Exception?, taskState: TaskState?) {}

    override fun onProgress(task: DownloadJob, totalProgress: Long) {}

    override fun onPending(task: DownloadJob, resumeData: DownloadResumeInfo?) {}

    override fun onWaiting(task: DownloadJob) {}

    companion object {
        /**
         * Stores the task's progress, average speed and [status] in the download database.
         */
        @JvmStatic
        fun reportSpeed(task: DownloadJob?, callback: DownloadCallback, status: Int) = postStatusUpdate(task, callback, status)

        @JvmStatic
        fun postStatusUpdate(task: DownloadJob?, callback: DownloadCallback, status: Int) {
            // The write happens later on the application scope, so callers return before the
            // database is updated.
            AppUtils.applicationScope.launch {
                // Concurrent updates run one at a time under the lock on
                // DownloadHelper.EMPTY_BYTES. A null task does nothing.
                synchronized(DownloadHelper.EMPTY_BYTES) {
                    if (task != null) {
                        // Missing info, name or size skips the update without any report.
                        val bytes = task.info()?.downloadedBytes() ?: return@launch
                        val mime = task.meta.name ?: return@launch
                        val fileSize = task.info()?.totalBytes() ?: return@launch
                        // Integer percent that truncates: 250 of 1000 bytes gives 25, and 999 of
                        // 1000 gives 99. A size of 0 reports 100.
                        val p = if (fileSize == 0L) 100 else ((bytes * 100) / fileSize).toInt()
                        val speed = callback.speedValue().averageSpeed() + "/s"
                        BrowserDB.getDatabase().getDownloadDao().updateTaskDetails(task.url, mime, bytes, p, speed, status)
                    }
                }
            }
        }
    }
}
