/*
 * Handles the end of a download job and creates the per-task speed records that the end handler
 * later reads back as its model. onTaskEnd first stamps the record's callback with the end time.
 * Then, only when state holds a DownloadEventListener, it either takes the failure path or
 * branches on the cause's ordinal. Depending on the branch, it posts a status, scans the finished
 * file, or relaunches a URL fetch whose result goes to a DownloadResultHandler. The state field is
 * fixed by whichever constructor is used.
 */
package app.download

import android.media.MediaScannerConnection
import android.os.SystemClock
import android.util.Log
import app.task.TaskModelCreator as DownloadTaskListener
import app.task.SpeedRecord
import app.task.TaskContext
import app.task.TaskSpeed
import app.text.util.AppUtils
import app.billing2.AppUtils as ApplicationUtils
import image.ImageBindingAdapters
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.download.DownloadForegroundService
import app.download2.DownloadHelper
import download.DownloadCallback
import download.DownloadJob
import download.tasks.DownloadEventListener
import download.tasks.DownloadFailedReporter
import download.tasks.DownloadResultHandler
import download.tasks.DownloadStartWorker
import download.tasks.UrlFetchTask
import app.download.cause.DownloadCause
import download.tasks.DownloadEventListener as TaskEventListener
import foreground.ForegroundNotifier
import kotlinx.coroutines.launch
import notification.DownloadNotifications
import app.core2.ScanCompletionListener
import java.util.BitSet
import java.util.LinkedHashSet

class DownloadTaskHandler : DownloadTaskListener {
    /**
     * Held as Any, but onTaskEnd casts it to DownloadEventListener. For end handling it must
     * therefore be null, which skips all handling, or a listener; a BitSet or LinkedHashSet from
     * the kind constructor makes that cast throw.
     */
    @JvmField
    var state: Any? = null

    constructor()

    // Kind 6 keeps an ordered set, every other kind a bit set
    constructor(kind: Int) {
        state = if (kind != 6) BitSet() else LinkedHashSet<Any>()
    }

    constructor(state: Any?) {
        this.state = state
    }

    fun onTaskEnd(
        task: DownloadJob,
        cause: DownloadCause,
        e1: Exception?,
        model: TaskContext?
    ) {
        // Reads the callback from the SpeedRecord and sets its lastUpdate to the uptime clock
        // while locked on that callback. A null model or null callback falls back to a fresh
        // DownloadCallback, and a model that is not a SpeedRecord makes the cast throw.
        val downloadCallback: DownloadCallback =
            (model as SpeedRecord?)?.callback?.apply {
                synchronized(this) {
                    lastUpdate = SystemClock.uptimeMillis()
                }
            } ?: DownloadCallback()
        val listener = this.state as TaskEventListener?
        if (listener != null) {
            val handler = listener as DownloadEventListener
            val downloadInfo = task.info()
            Log.d("Download", "end ${task.id} ${downloadInfo?.fileName} ${downloadInfo?.totalOffset()}/${downloadInfo?.totalLength()} $cause $e1")
            e1?.printStackTrace()
            // An exception wins over the cause. Status 9 is posted, the notification for task.id
            // is cancelled, the foreground notifier is refreshed only while the foreground service
            // has started, and DownloadFailedReporter runs on the main scope.
            if (e1 != null) {
                DownloadEventListener.postStatusUpdate(task, downloadCallback, 9)
                DownloadNotifications.cancelNotification(task.id)
                if (DownloadForegroundService.isForegroundStarted) {
                    ForegroundNotifier.update(true)
                }
                ImageBindingAdapters.mainScope().launch(block = DownloadFailedReporter(task))
            } else {
                // Handle the end by the ordinal of its cause
                val ordinal = cause.ordinal
                // Ordinal 0 posts status 4, asks the media scanner to scan the local file's
                // absolute path with no MIME types, and launches DownloadStartWorker on the main
                // scope.
                if (ordinal == 0) {
                    DownloadEventListener.postStatusUpdate(task, downloadCallback, 4)
                    MediaScannerConnection.scanFile(
                        BaseApplication.getApplication(),
                        arrayOf(task.localFile()?.absolutePath),
                        null,
                        ScanCompletionListener(4)
                    )
                    ImageBindingAdapters.mainScope().launch(block = DownloadStartWorker(task))
                } else if (ordinal == 1) {
                    // Ordinals 1 and 2 both refetch task.url for the task's bucketId through
                    // UrlFetchTask on the application scope, and do nothing when bucketId is null.
                    val str = task.body.bucketId
                    if (str != null) {
                        ApplicationUtils.applicationScope.launch(
                            block = UrlFetchTask(
                                task.url, str,
                                DownloadResultHandler(task, handler, downloadCallback)
                            )
                        )
                    }
                } else if (ordinal == 2) {
                    // Unlike ordinal 1, the task is removed from DownloadHelper.tasks before the
                    // refetch, and this happens even when no fetch follows.
                    DownloadHelper.tasks.remove(task.id)
                    val str2 = task.body.bucketId
                    if (str2 != null) {
                        ApplicationUtils.applicationScope.launch(
                            block = UrlFetchTask(
                                task.url, str2,
                                DownloadResultHandler(handler, task, downloadCallback)
                            )
                        )
                    }
                } else if (ordinal == 4) {
                    // Ordinal 4 posts status 0; ordinal 3 and any ordinal above 4 end without any
                    // status update.
                    DownloadEventListener.postStatusUpdate(task, downloadCallback, 0)
                }
            }
        }
    }

    /**
     * Each task id gets a new SpeedRecord, the concrete type that onTaskEnd casts its model back
     * to.
     */
    override fun createTaskSpeed(id: Int): TaskSpeed {
        return SpeedRecord(id)
    }
}
