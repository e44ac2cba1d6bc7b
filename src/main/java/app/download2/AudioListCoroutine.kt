/*
 * Resolves the string held in arg against the download's URL and passes the result, with fixed
 * audio file names and suffix, to HlsDownloader.rewriteM3u8.
 */
package app.download2

import app.billing2.UrlUtils
import app.core2.DownloadFileInfo
import app.core2.MediaItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class AudioListCoroutine(
    private val downloader: HlsDownloader,
    private val label: String,
    private val url: DownloadFileInfo,
    private val arg: Ref.ObjectRef<String?>,
    private val item: MediaItem
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // arg.element is read when the coroutine runs, and a null value makes the cast throw.
        val s = UrlUtils.resolveUrl(url.url, arg.element as String)

        // Перезаписываем m3u8 для аудио
        downloader.rewriteM3u8(label, s, item, url, "audioList.list", ".ts_a", "audio.m3u8")
    }
}
