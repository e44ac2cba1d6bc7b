/*
 * Handles a finished download. After half a second it posts a DownloadFinishedEvent and queues a
 * ConvertTask whose success callback holds the current elapsed time. It starts the queue only when
 * nothing is converting, and sets the flag first, so a second call just appends.
 */
package app.download2

import android.os.SystemClock
import app.bus.EventBus as LiveBus
import app.core2.DownloadFileInfo
import app.core2.MediaItem
import app.event.DownloadFinishedEvent
import app.ads.MmkvCache as AppPrefs
import kotlinx.coroutines.delay

suspend fun enqueueConvertCoroutine(mediaItem: MediaItem, downloadFileInfo: DownloadFileInfo) {
    delay(500)
    LiveBus.get(DownloadFinishedEvent::class.java.name).post(
        DownloadFinishedEvent(
            mediaItem.url,
            mediaItem.fileName,
            mediaItem.thumbnail,
            downloadFileInfo.fileSize ?: 0L,
            mediaItem.pageUrl
        )
    )
    val groupName = mediaItem.groupName
    // The stored preference is the default. The AV1 check below runs only for items with a group
    // name, and it can only turn skipping on.
    var notConvert = AppPrefs.getBoolean("KEY_NOT_CONVERT_MP4", false)
    if (groupName != null) {
        val codec = downloadFileInfo.codec
        // AV1 编码的视频不转换
        if (codec != null && codec.contains("av01", false)) {
            notConvert = true
        }
    }
    val elapsedRealtime = SystemClock.elapsedRealtime()
    val pathTask = mediaItem.author
    val onSuccess = ConvertSuccessCallback(elapsedRealtime, mediaItem, downloadFileInfo)
    ConvertQueue.pendingTasks.add(ConvertTask(pathTask, notConvert, onSuccess))
    if (!ConvertQueue.isConverting) {
        ConvertQueue.isConverting = true
        ConvertQueue.convertNext()
    }
}
