/*
 * Takes the download config and media item out of their Ref holders and passes them to
 * downloadSegments with the audio list name and segment suffix.
 */
package app.download2

import app.core2.DownloadFileInfo
import app.core2.MediaItem
import kotlin.jvm.internal.Ref

suspend fun loadAudioList(
    downloader: HlsDownloader,
    videoConfigRef: Ref.ObjectRef<DownloadFileInfo>,
    mediaItemRef: Ref.ObjectRef<MediaItem>
) {
    val videoConfig = videoConfigRef.element
    val mediaItem = mediaItemRef.element
    // Same as the M3u8 and subtitle loaders apart from the two strings; the flag is false in all
    // three.
    downloader.downloadSegments(videoConfig, mediaItem, "audioList.list", ".ts_a", false)
}
