package app.download2

import app.common.Ref
import app.core2.DownloadFileInfo
import app.core2.MediaItem
import kotlinx.coroutines.CoroutineScope

// The coroutine bodies the HLS job starts: segment downloads from the saved list files when a
// download resumes, and the playlists of the audio/subtitle tracks and of the chosen variant.

/** Resumes the video segments listed in m3u8.list. */
class M3u8ListJob(
    private val owner: HlsDownloader,
    private val infoRef: Ref<DownloadFileInfo?>,
    private val taskRef: Ref<MediaItem?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.downloadSegments(infoRef.element!!, taskRef.element!!, "m3u8.list", ".ts", false)
    }
}

/** Resumes the audio segments listed in audioList.list. */
class AudioListJob(
    private val owner: HlsDownloader,
    private val infoRef: Ref<DownloadFileInfo?>,
    private val taskRef: Ref<MediaItem?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.downloadSegments(infoRef.element!!, taskRef.element!!, "audioList.list", ".ts_a", false)
    }
}

/** Resumes the subtitle segments listed in subtitleList.list. */
class SubtitleListJob(
    private val owner: HlsDownloader,
    private val infoRef: Ref<DownloadFileInfo?>,
    private val taskRef: Ref<MediaItem?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.downloadSegments(infoRef.element!!, taskRef.element!!, "subtitleList.list", ".ts_s", false)
    }
}

/**
 * The subtitle track of a master playlist: its playlist (the URI in [uriRef], relative to the
 * stream's address) is rewritten to subtitle.m3u8 and its segments listed in subtitleList.list.
 */
class SubtitleDownloadCoroutine(
    private val owner: HlsDownloader,
    private val dir: String,
    private val info: DownloadFileInfo,
    private val uriRef: Ref<String?>,
    private val task: MediaItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = app.billing2.UrlUtils.resolveUrl(info.url, uriRef.element!!)
        owner.rewriteM3u8(dir, url, task, info, "subtitleList.list", ".ts_s", "subtitle.m3u8")
    }
}

/**
 * The chosen variant of a master playlist ([variant], relative to the stream's address): its
 * media playlist is rewritten to localPlayList.m3u8 and its segments listed in m3u8.list.
 */
class VariantPlaylistJob(
    private val task: MediaItem,
    private val info: DownloadFileInfo,
    private val owner: HlsDownloader,
    private val dir: String,
    private val variant: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = app.billing2.UrlUtils.resolveUrl(info.url, variant)
        owner.rewriteM3u8(dir, url, task, info, "m3u8.list", ".ts", "localPlayList.m3u8")
    }
}
