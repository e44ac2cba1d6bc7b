/*
 * Parses a page's JSON, takes the first URL in stream_data's m3u8 array and, unless it was sniffed
 * before, probes it, builds a MediaEntry and hands it to DownloadManager. After the probe, the
 * final URL rather than the raw one keys the icon map, the page-URL map and the submit call. HLS
 * entries get their playlist loaded first, and a successful submit posts a SnifferEvent for the
 * page. Any exception, such as a missing JSON key, is printed and ends the run.
 */
package app.history.storage

import app.billing2.HttpClient
import app.billing2.IconManager
import app.billing2.UrlUtils
import app.download2.HlsDownloader
import app.events.SnifferEvent
import app.webview.ProbeSource
import org.json.JSONObject

class StreamDataSniffer(
    private val json: String,
    private val pageUrl: String
) {

    suspend fun run() {
        try {
            val root = JSONObject(json)
            val videoData = root.getJSONObject("stream_data")
            val m3u8s = videoData.getJSONArray("m3u8")
            if (m3u8s.length() > 0) {
                val rawUrl = m3u8s[0].toString()
                // The check uses the raw URL, so a repeat is dropped before any network probe.
                if (DownloadManager.sniffedUrls.containsKey(rawUrl))
                    return
                val probe = HttpClient.probe(rawUrl)
                // A null probed URL or an unrecognised content type ends the run with nothing
                // registered.
                val finalUrl = probe.url ?: return
                val ct = DownloadManager.detectMediaType(
                    finalUrl,
                    probe.headers["Content-Type"].toString()
                ) ?: return

                val entry = MediaEntry().apply {
                    mediaUrl = finalUrl
                    title = root.getString("video_title")
                    thumbnailUrl = videoData.getString("thumbnail")
                    mimeType = ct
                    sourceUrl = pageUrl
                }

                val thumb = entry.thumbnailUrl
                if (thumb != null)
                    IconManager.urlToIconUri[finalUrl] = thumb

                DownloadManager.registerMedia(entry, entry.title, null)
                DownloadManager.pageUrls[finalUrl] = pageUrl

                if (entry.mimeType == "m3u8") {
                    // With no referer set, the final URL's last path segment is passed; the first
                    // loaded source's referer then replaces it.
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
                    a0.i_2.C(SnifferEvent::class.java.name)
                        .d(SnifferEvent(pageUrl))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
