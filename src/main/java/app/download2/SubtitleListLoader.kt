/*
 * Takes the config and media item out of their Ref holders and passes them to downloadSegments
 * with the subtitle list name and .ts_s suffix.
 */
package app.download2

import app.core2.DownloadFileInfo
import app.core2.MediaItem
import kotlin.jvm.internal.Ref

suspend fun loadSubtitleList(
    downloader: HlsDownloader,
    videoConfigRef: Ref.ObjectRef<DownloadFileInfo>,
    mediaItemRef: Ref.ObjectRef<MediaItem>
) {
    val videoConfig = videoConfigRef.element
    val mediaItem = mediaItemRef.element
    downloader.downloadSegments(videoConfig, mediaItem, "subtitleList.list", ".ts_s", false)
}
