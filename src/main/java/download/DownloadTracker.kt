package download

import app.core2.MediaItem
import app.download2.DownloadHelper
import notification.DownloadNotifications

/** Book-keeping of running downloads for the HLS job. */
object DownloadTracker {
    /** The download [id] has ended: it no longer counts as running. */
    @JvmStatic
    fun removeRunning(id: Int) {
        DownloadHelper.removeTask(id)
    }

    /** The download [item] has finished: its progress notification gives way to the finished one. */
    @JvmStatic
    fun notifyCompleted(item: MediaItem) {
        DownloadNotifications.showDownloadStarted(item)
    }
}
