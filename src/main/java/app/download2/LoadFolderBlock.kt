/*
 * Starts the visible side of a new download: it shows a loading toast, tells the callback the
 * request was taken, posts an added event with the item's url and file name, and records that a
 * first download has happened.
 */
package app.download2

import android.widget.Toast
import app.bus.EventBus as LiveBus
import app.core2.MediaItem
import event.DownloadInfoEvent as DownloadAddedEvent
import app.ads.MmkvCache as AppPrefs
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication

suspend fun loadFolderBlock(callback: ((Boolean) -> Unit)?, downloadItem: MediaItem) {
    val application = BaseApplication.getApp()
    try {
        Toast.makeText(application, R.string.lab_task_loading, Toast.LENGTH_LONG).show()
    } catch (e: Throwable) {
        // 忽略 Toast 显示失败
    }
    callback?.invoke(true)
    val downloadId = downloadItem.fileName
    LiveBus.get(DownloadAddedEvent::class.java.name)
        .post(DownloadAddedEvent(downloadItem.url, downloadId))
    AppPrefs.put(true, "KEY_FIRST_DOWNLOAD")
}
