/*
 * Removes a download record once its task has had time to stop. It polls in half-second steps,
 * then deletes the database row and the downloaded file; for m3u8 it deletes the file's whole
 * parent folder and the m3u8 rows. It then cancels the notification and asks the media scanner to
 * rescan the folder. The callback runs on the main thread with the delete result, or with null
 * when no record matches.
 */
package app.download2

import android.media.MediaScannerConnection
import notification.DownloadNotifications
import firebase.FirebaseTokenStore
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.download.DownloadForegroundService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

suspend fun downloadCheckCoroutine(
    taskId: Int,
    name: String,
    path: String,
    callback: ((Any?) -> Unit)?
) {
    // Counts in 500 ms steps, so the loop runs at most ten times before it moves on.
    var waitedTime = 0
    // 轮询等待任务停止，最多等待 5 秒；ID 小于 1000 时只等待一轮。
    while (waitedTime < 5000) {
        waitedTime += 500
        delay(500)
        if (DownloadHelper.isTaskStopped(taskId) || taskId < 1000) {
            break
        }
    }

    val task = BrowserDB.getInstance().downloadDao().getTaskByUrlAndFileName(name, path)
    if (task != null) {
        BrowserDB.getInstance().downloadDao().deleteTask(task)
        val hasDeleteFile: Boolean
        if (task.extension == "m3u8") {
            BrowserDB.getInstance().m3u8Dao().deleteByUrlAndFileName(name, path)
            val parentFile = File(task.author).parentFile
            hasDeleteFile = com.blankj.utilcode.util.FileUtils.delete(parentFile)
        } else {
            hasDeleteFile = com.blankj.utilcode.util.FileUtils.delete(task.author)
        }
        DownloadNotifications.cancelNotification(taskId)
        // The path is read from the record, not from the disk, so it still gives the folder after
        // the file is deleted.
        val array = arrayOf(File(task.author).parent)
        // 通知媒体库刷新所在目录
        MediaScannerConnection.scanFile(BaseApplication.getApp(), array, null) { _, _ -> }

        if (DownloadForegroundService.isForegroundStarted) {
            FirebaseTokenStore.refresh(true)
        }

        withContext(Dispatchers.Main) {
            callback?.invoke(hasDeleteFile)
        }
    } else {
        withContext(Dispatchers.Main) {
            callback?.invoke(null)
        }
    }
}
