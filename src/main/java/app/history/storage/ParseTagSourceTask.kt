/*
 * Registers and enqueues the video tag source found in page JSON, skipping pages that SizeChooser
 * ignores and URLs that are already active. The type is taken as "m3u8" without any fetch, so the
 * HLS playlist is always loaded before enqueue. A SnifferEvent follows a successful enqueue, and
 * exceptions are printed and stop the run.
 */
package app.history.storage

import app.billing2.IconManager
import app.billing2.UrlUtils
import app.download2.HlsDownloader
import app.events.SnifferEvent
import app.size.SizeChooser
import app.binding.TextBindingAdapters
import app.webview.ProbeSource
import app.webview.VideoWebViewClient
import org.json.JSONObject

/**
 * Reads a video tag's source, title and thumbnail from page JSON and loads its HLS playlist.
 *
 */
class ParseTagSourceTask(private val pageUrl: String, private val jsonData: String) {
    suspend fun run() {
        val t = VideoWebViewClient.loadCount

        // The ignore check runs before any JSON is parsed, so ignored pages cost nothing.
        if (SizeChooser.isIgnored(pageUrl)) return

        try {
            val jsonObject = JSONObject(jsonData)
            val url = jsonObject.getString("videoTagSrc") ?: return

            if (DownloadManager.activeUrls.containsKey(url)) return

            val entry = MediaEntry()
            entry.mediaUrl = url
            // Newlines are removed before trimming, so " My\nClip " becomes "MyClip".
            entry.title = jsonObject.getString("title").replace("\n", "").trim()
            entry.thumbnailUrl = jsonObject.getString("thumbnail")
            entry.keyword = pageUrl
            entry.mimeType = "m3u8"
            val thumbnail = entry.thumbnailUrl
            if (thumbnail != null) {
                IconManager.urlToIconUri.put(url, thumbnail)
            }

            DownloadManager.addEntry(
                entry,
                entry.title,
                null
            )

            // The referer uses the entry's own if set, else the URL's last path segment. The first
            // loaded source's referer then replaces it on the entry.
            val referer = entry.referer ?: UrlUtils.getLastPathSegment(url)
            DownloadManager.sourceByUrl.put(url, pageUrl)
            entry.sources = HlsDownloader.helper.loadPlaylist(
                url,
                referer,
                ProbeSource.SNIFFER,
                false
            )
            if (!entry.sources.isNullOrEmpty()) {
                entry.referer = entry.sources!![0].referer
            }

            val enqueued = DownloadManager.enqueue(url, pageUrl, entry)
            if (enqueued) {
                TextBindingAdapters.busFor(SnifferEvent::class.java.name).post(SnifferEvent(pageUrl))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
