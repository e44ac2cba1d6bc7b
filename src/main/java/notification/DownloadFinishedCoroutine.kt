package notification

import kotlinx.coroutines.CoroutineScope

/**
 * Before a download is started again from its notification: clears the notification its earlier
 * run left for the same address and file name.
 */
class DownloadFinishedCoroutine(val url: String, val fileName: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val id = DownloadNotifications.notificationIdsByKey.remove(url + fileName) ?: return
        DownloadNotifications.cancelNotification(id)
    }
}
