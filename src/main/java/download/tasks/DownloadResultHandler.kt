/*
 * Callback taking a success flag that updates status and notifications after a download query. The
 * two public constructors differ only in parameter order, which picks the kind. Kind 0 treats
 * failure as status 3 and also posts a ForecastEvent. Kind 1 first drops the task from
 * DownloadHelper.tasks and treats failure as status 9. On success, both kinds cancel the task's
 * notification and, if the foreground service has started, set the foreground state in
 * FirebaseTokenStore.
 */
package download.tasks

import app.binding.TextBindingAdapters
import app.download2.DownloadHelper
import firebase.FirebaseTokenStore
import com.tools.web.hi.browser.download.DownloadForegroundService
import download.DownloadCallback
import download.DownloadJob
import download.events.ForecastEvent
import notification.DownloadNotifications

/**
 * Handles the result of a download query; [kind] selects which of the two handlers runs.
 */
class DownloadResultHandler private constructor(
    val kind: Int,
    val task: DownloadJob,
    val listener: DownloadEventListener,
    val callback: DownloadCallback
) : (Boolean) -> Unit {

    /**
     * Task-first argument order selects kind 1.
     */
    constructor(task: DownloadJob, listener: DownloadEventListener, callback: DownloadCallback) :
        this(1, task, listener, callback)

    /**
     * Listener-first argument order selects kind 0.
     */
    constructor(listener: DownloadEventListener, task: DownloadJob, callback: DownloadCallback) :
        this(0, task, listener, callback)

    override fun invoke(success: Boolean) {
        when (kind) {
            0 -> {
                if (!success) {
                    DownloadEventListener.postStatusUpdate(task, callback, 3)
                    DownloadNotifications.showTaskProgress(3, task)
                    val taskObject = ForecastEvent(task.url, task.info()?.meta?.name ?: "")
                    TextBindingAdapters.channel(ForecastEvent::class.java.getName()).post(taskObject)
                } else {
                    DownloadNotifications.cancelNotification(task.id)
                    if (DownloadForegroundService.isForegroundStarted)
                        FirebaseTokenStore.setForegroundState(true)
                }
            }
            else -> {
                // This runs before the success check, so the task leaves the map whatever the
                // outcome.
                DownloadHelper.tasks.remove(task.id)
                if (!success) {
                    DownloadEventListener.postStatusUpdate(task, callback, 9)
                    DownloadNotifications.showTaskProgress(9, task)
                } else {
                    DownloadNotifications.cancelNotification(task.id)
                    if (DownloadForegroundService.isForegroundStarted)
                        FirebaseTokenStore.setForegroundState(true)
                }
            }
        }
    }
}
