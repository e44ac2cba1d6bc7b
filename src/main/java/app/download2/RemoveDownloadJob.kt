/*
 * Deletes a downloaded item's file, its header history and its notification, and reports the
 * outcome through callback. Deletion runs only when the DAO lookup by the item's subtitle and
 * cover finds no record. A found record leaves everything in place and reports false.
 */
package app.download2

import app.core2.MediaItem
import notification.DownloadNotifications
import app.fileio.FileUtils
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.download.DownloadForegroundService
import firebase.FirebaseTokenStore
import java.io.File
import java.util.concurrent.CancellationException

internal suspend fun removeDownloadJob(
    downloadTask: MediaItem,
    callback: suspend (Boolean) -> Unit
) {
    // A failed lookup touches nothing and the callback gets false.
    var other: MediaItem? = null
    try {
        other = BrowserDB.getInstance().getDownloadDao()
            .getTaskByUrlAndFileName(downloadTask.subtitle, downloadTask.cover)
    } catch (e: Throwable) {
        // Cancellation is rethrown so that the coroutine stops instead of reporting false.
        if (e is CancellationException) throw e
        callback(false)
        return
    }
    if (other == null) {
        FileUtils.deleteFile(File(downloadTask.author))
        BrowserDB.getInstance().getHeaderHistoryDao()
            .deleteByUrlAndName(downloadTask.subtitle, downloadTask.cover)
        // After the file itself, its parent directory is deleted as well.
        FileUtils.deleteFile(File(downloadTask.author).getParentFile())
        DownloadNotifications.cancelNotification(downloadTask.status)
        if (DownloadForegroundService.isForegroundStarted) {
            FirebaseTokenStore.refresh(true)
        }
        callback(true)
    } else {
        callback(false)
    }
}
