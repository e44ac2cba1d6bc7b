/*
 * Saves a download's state to the download table when invoked as a suspend function. It looks up
 * the row by URL and file name, then either refreshes that row or inserts a new one. In MediaItem,
 * cover holds the file name, author the full path, and startTime and endTime the downloaded and
 * total bytes.
 */
package download.tasks

import kotlinx.coroutines.CoroutineScope
import app.billing2.UrlUtils
import app.core2.MediaItem
import app.history.storage.DownloadManager
import com.tools.web.hi.browser.db.BrowserDB
import download.DownloadJob

/**
 * Updates the stored record of a download, or inserts a new one when none exists.
 */
class SaveDownloadRecord(val task: DownloadJob?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = save()


    fun save() {
        // A null task, URL or name yields no record and leads to the insert branch, which itself
        // does nothing when the task is null.
        val record: MediaItem? = task?.let {
            val url = it.url ?: return@let null
            val name = it.meta.name ?: return@let null
            BrowserDB.getDatabase().getDownloadDao().getTaskByUrlAndFileName(url, name)
        }
        if (record != null) {
            if (task != null) {
                record.author = "${task.saveDir}/${record.cover}"
                record.extension = UrlUtils.getFileExtension(record.cover)
                record.startTime = task.info()?.downloadedBytes() ?: 0L
                record.endTime = task.info()?.totalBytes() ?: 0L
            }
            BrowserDB.getDatabase().getDownloadDao().updateTask(record)
        } else {
            if (task != null) {
                val download = MediaItem()
                download.subtitle = task.url
                download.path = DownloadManager.mimeMap[download.subtitle]
                download.cover = task.meta.name ?: ""
                download.author = "${task.saveDir}/${download.cover}"
                download.extension = UrlUtils.getFileExtension(download.cover)
                download.startTime = task.info()?.downloadedBytes() ?: 0L
                download.endTime = task.info()?.totalBytes() ?: 0L
                download.status = task.id
                download.category = 1
                // In the new row, size holds the current time in milliseconds and status holds the
                // task id.
                download.size = System.currentTimeMillis()
                BrowserDB.getDatabase().getDownloadDao().insertTask(download)
            }
        }
    }
}
