package app.download2

import app.core2.DownloadFileInfo
import app.core2.MediaItem
import app.utils.IconPathCache
import com.tools.web.hi.browser.db.BrowserDB
import common.AppScope
import kotlinx.coroutines.launch

// A finished HLS download's way to MP4 under the names its steps use (enqueueConvertCoroutine, mediaScanCoroutine).

/** FfmpegConverter's queue: its pending jobs, its running flag and its drain. */
typealias ConvertQueue = FfmpegConverter

/** One queued conversion (the playlist, whether to leave it unconverted, and the result callback). */
typealias ConvertTask = PathCallback

/** The conversion's result callback (ForecastSaveLauncher): it runs the download's finishing step (launchMediaScan). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ConvertSuccessCallback(startTime: Long, item: MediaItem, info: DownloadFileInfo) =
    ForecastSaveLauncher(startTime, item, info) as (Boolean, String?) -> Unit

val FfmpegConverter.pendingTasks get() = pending

var FfmpegConverter.isConverting: Boolean
    get() = running
    set(value) {
        running = value
    }

fun FfmpegConverter.convertNext() = drainQueue()

/** The picture cached for the download's address (what the HLS record's iconPath is set from). */
val MediaItem.thumbnail: String? get() = IconPathCache.paths[url]

/** The page the download was started from (orgUrl). */
val MediaItem.pageUrl: String? get() = orgUrl

/** Saves the finished download's row and its HLS record. */
fun HlsDownloader.Companion.launchPreload(item: MediaItem, info: DownloadFileInfo) = AppScope.launch {
    BrowserDB.getInstance().downloadDao().update(item)
    BrowserDB.getInstance().hlsDao().update(info)
}

/** The finished file made known to the media store and the file lists. */
fun storageSyncTask(item: MediaItem) = DownloadHelper.onDownloadFinished(item.url ?: "", item.cover, item.author)

/** The same for the MP4 the playlist was converted to. */
fun storageFlushTask(item: MediaItem) = storageSyncTask(item)

/** The finishing step (mediaScanCoroutine) for the conversion's result, from the Java callback. */
fun launchMediaScan(startTime: Long, item: MediaItem, info: DownloadFileInfo, converted: Boolean, mp4Path: String?) {
    AppScope.launch { mediaScanCoroutine(startTime, item, info, converted, mp4Path) }
}
