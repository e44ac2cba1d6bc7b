/*
 * Completes a finished download. It first waits until at least 2 seconds have passed since
 * startTime, then marks the item done and clears its notification and task. It also deletes the
 * list files and posts a DownloadFinishedEvent. Without MP4 conversion it ends with
 * storageSyncTask on the main thread. With conversion it scans both paths, repoints the saved item
 * at the MP4, posts an event with old and new names, runs storageFlushTask and deletes the file at
 * info.path.
 */
package app.download2

import android.media.MediaScannerConnection
import android.os.SystemClock
import app.bus.EventBus as LiveDataBus
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.BrowserDB
import app.fileio.FileUtils
import app.core2.DownloadFileInfo
import app.core2.MediaItem
import app.core2.ScanCompletionListener
import events.DownloadFinishedEvent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import notification.DownloadNotifications

suspend fun mediaScanCoroutine(
        startTime: Long,
        item: MediaItem,
        info: DownloadFileInfo,
        convertedToMp4: Boolean,
        mp4Path: String?
) {
    // Let at least 2 seconds pass since the start
    val now = SystemClock.elapsedRealtime()
    if (now - startTime < 2000) {
        // The remaining wait uses a fresh clock reading; for example, 500 ms already elapsed gives
        // a delay of about 1500 ms.
        delay(2000 - (SystemClock.elapsedRealtime() - startTime))
    }

    item.category = 4
    item.quality = 100
    DownloadScheduler.launchPreload(item, info)
    DownloadNotifications.cancelNotification(item.status)
    DownloadHelper.removeTask(item.status)
    DownloadNotifications.showDownloadStarted(item)
    FileUtils.delete(File(info.path, "m3u8.list"))
    FileUtils.delete(File(info.path, "audioList.list"))
    FileUtils.delete(File(info.path, "subtitleList.list"))

    // Captured before the MP4 branch overwrites cover, so the event can carry both the old and the
    // new name.
    val oldName = item.cover

    if (!convertedToMp4) {
        val cover = item.cover
        LiveDataBus.with(DownloadFinishedEvent::class.java.name
        ).post(DownloadFinishedEvent(item.subtitle, cover, item.author, cover))

        withContext(Dispatchers.Main) {
            storageSyncTask(item)
        }
        return
    }

    val application = BaseApplication.getApp()

    val paths = arrayOf(
            info.path, mp4Path
    )

    MediaScannerConnection.scanFile(
            application,
            paths,
            null,
            ScanCompletionListener(3)
    )
    // The scan is requested even when mp4Path is null; in that case the record stays unchanged and
    // no event is posted.
    if (mp4Path == null) {
        return
    }
    item.author = mp4Path
    item.cover = File(mp4Path).name
    item.extension = "mp4"
    BrowserDB.getInstance().getDownloadDao().update(item)

    val event = DownloadFinishedEvent(item.subtitle, oldName, mp4Path, item.cover)
    LiveDataBus.with(DownloadFinishedEvent::class.java.name).post(event)

    withContext(Dispatchers.Main) {
        storageFlushTask(item)
    }

    // Deletes the original at info.path once the record points at the MP4 (the row's sourceInfo,
    // lateinit, keeps the HLS record). runCatching keeps a failed delete from failing the step.
    info.path?.let {
        runCatching {
            FileUtils.delete(
                    File(it)
            )
        }
    }

}
