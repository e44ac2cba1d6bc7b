package app.notification

import android.app.Notification
import download.DownloadJob
import kotlinx.coroutines.CoroutineScope
import notification.DownloadNotifications

/** Posts a download's progress notification under the download's id. */
class DownloadNotificationJob(val task: DownloadJob, val notification: Notification) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DownloadNotifications.showNotification(task.id, notification)
    }
}
