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

    /**
     * The HLS download [item] has finished: its progress notification goes. The finished one follows
     * the conversion to MP4, from the finishing step (mediaScanCoroutine), once.
     */
    @JvmStatic
    fun notifyCompleted(item: MediaItem) {
        DownloadNotifications.cancelNotification(item.status)
    }
}
