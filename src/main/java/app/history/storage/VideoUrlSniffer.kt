/*
 * Does the same sniffing as the stream_data variant but reads one m3u8_video_url field from the
 * page JSON and treats title and thumbnail as optional. The raw URL is checked against earlier
 * sniffs and probed, and the probed URL's content type decides whether an entry is built. That
 * entry is registered, mapped to its page and icon, given playlist sources when it is HLS, then
 * submitted, with a SnifferEvent posted on success. Exceptions from parsing, probing or loading
 * are printed and swallowed.
 */
package app.history.storage

import android.text.Html
import app.billing2.HttpClient
import app.billing2.IconManager
import app.billing2.UrlUtils
import app.download2.HlsDownloader
import app.events.SnifferEvent
import app.webview.ProbeSource
import org.json.JSONObject

class VideoUrlSniffer(
    private val json: String,
    private val pageUrl: String
) {

    suspend fun run() {
        try {
            val root = JSONObject(json)
            val rawUrl: String? = root.getString("m3u8_video_url")
            if (rawUrl != null) {
                if (DownloadManager.sniffedUrls.containsKey(rawUrl))
                    return
                val probe = HttpClient.probe(rawUrl)
                val finalUrl = probe.url
                // Detection runs on the probed URL, so a redirect target, not the raw field value,
                // becomes the entry's media URL.
                val ct = DownloadManager.detectMediaType(
                    finalUrl,
                    probe.headers["Content-Type"].toString()
                ) ?: return

                val entry = MediaEntry().apply {
                    mediaUrl = finalUrl
                    // The title is decoded with the legacy HTML mode, so entities such as &amp;
                    // become plain characters; a missing key leaves it null.
                    title = (if (root.has("video_title")) root.getString("video_title") else null)?.let {
                        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString()
                    }
                    // A missing image_url leaves the thumbnail null, so no icon mapping is stored
                    // below.
                    thumbnailUrl = if (root.has("image_url")) root.getString("image_url") else null
                    sourceUrl = pageUrl
                    mimeType = ct
                }

                val thumb = entry.thumbnailUrl
                if (thumb != null)
                    IconManager.urlToIconUri[finalUrl] = thumb

                DownloadManager.registerMedia(entry, entry.title, null)
                DownloadManager.pageUrls[finalUrl] = pageUrl

                if (entry.mimeType == "m3u8") {
                    entry.sources = HlsDownloader.helper.loadPlaylist(
                        url = finalUrl,
                        referer = entry.referer ?: UrlUtils.getLastPathSegment(finalUrl),
                        probeSource = ProbeSource.SNIFFER,
                        false
                    )
                    if (!entry.sources.isNullOrEmpty())
                        entry.referer = entry.sources!![0].referer
                }

                if (DownloadManager.submit(finalUrl, pageUrl, entry)) {
                    a0.i_2
                        .C(SnifferEvent::class.java.name)
                        .d(SnifferEvent(pageUrl))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
