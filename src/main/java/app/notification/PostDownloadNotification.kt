package app.notification

import android.app.Notification
import app.core2.MediaItem
import notification.DownloadNotifications

/** Posts a download record's progress notification under its id (the record's status field). */
fun postDownloadNotification(item: MediaItem, notification: Notification) {
    DownloadNotifications.showNotification(item.status, notification)
}
