package app.task

import app.base2.BaseController
import app.base2.DownloadTaskListener
import app.billing2.AppUtils
import app.download.DownloadTaskHandler
import download.DownloadJob
import download.tasks.SaveDownloadRecord
import downloadinfo.DownloadInfo
import kotlinx.coroutines.launch
import taskstore.TaskModelStore
import app.token.FirebaseTokenStore

/**
 * Wraps each DownloadJob and its info into a task model through TaskModelStore, then acts on
 * whichever handler is set. When modelHandler's state is a BaseController, it schedules a
 * SaveDownloadRecord for the job. When modelHandler is null, it calls fallbackHandler's
 * onCompleted instead.
 */
class TaskDispatcher(firebaseTokenStore: FirebaseTokenStore) {

    val store = TaskModelStore(firebaseTokenStore)
    @JvmField
    var modelHandler: DownloadTaskHandler? = null
    var fallbackHandler: DownloadTaskListener? = null

    fun dispatchTask(task: DownloadJob, info: DownloadInfo?, flag: Boolean) {
        // wrap the download metadata
        val taskModel = store.createTask(task, info)

        val handler = modelHandler
        if (handler != null) {
            // If modelHandler is set but its state is null, nothing more happens; fallbackHandler
            // is reached only when modelHandler itself is null.
            val controller = handler.state as BaseController?
            if (controller != null) {
                val coordinator = taskModel as DownloadListener2
                val containerName = task.downloadInfo()?.let { it.container.containerName }
                task.downloadInfo()?.localPath()
                task.downloadInfo()?.mimeType()
                // The launch does not wait, so dispatchTask returns before the record is saved.
                AppUtils.applicationScope.launch(block = SaveDownloadRecord(task))
            }
        } else {
            fallbackHandler?.onCompleted()
        }
    }
}
