/*
 * Builds one download from a page's video entity JSON. It takes the stream URL under "hls",
 * preferring h264 over av1, resolves it with HttpClient.fetch, and lets
 * DownloadManager.detectMediaType choose the type from the URL and its Content-Type. The entry is
 * registered, and its playlist is loaded only for "m3u8". A SnifferEvent follows a successful
 * enqueue, and any exception is printed and stops the run.
 */
package app.history.storage

import app.billing2.HttpClient
import app.billing2.IconManager
import app.billing2.UrlUtils
import app.download2.HlsDownloader
import app.events.SnifferEvent
import image.ImageBindingAdapters
import app.binding.TextBindingAdapters
import app.webview.ProbeSource
import org.json.JSONObject

/**
 * Reads a video entity and its HLS stream from page JSON; HLS streams get their playlist loaded.
 *
 */
class ParseHlsEntityTask(private val jsonData: String, private val pageUrl: String) {
    suspend fun run() {
        try {
            val jsonObject = JSONObject(jsonData)
            val videoEntity = jsonObject.getJSONObject("videoEntity")
            // A missing "hls" value, or one that is not a JSONObject, ends the run before any
            // fetch.
            val hls = ImageBindingAdapters.pickByKey("hls", jsonObject) as? JSONObject ?: return

            val codec = when {
                hls.has("h264") -> hls.getJSONObject("h264")
                hls.has("av1") -> hls.getJSONObject("av1")
                else -> return
            }

            var url = codec.getString("url")
            // Only the URL read from the JSON is checked against activeUrls. The fetched URL that
            // replaces it is not checked again.
            if (DownloadManager.activeUrls.containsKey(url)) return
            val result = HttpClient.fetch(url)
            url = result.url
            // A null media type means the stream is not registered at all.
            val mediaType = DownloadManager.detectMediaType(url, result.headers["Content-Type"].toString()) ?: return

            val entry = MediaEntry()
            entry.mediaUrl = url
            entry.thumbnailUrl = videoEntity.getString("thumbBig")
            entry.title = videoEntity.getString("title")
            entry.mimeType = mediaType
            entry.keyword = pageUrl
            val thumbnail = entry.thumbnailUrl
            if (thumbnail != null) {
                IconManager.urlToIconUri.put(url, thumbnail)
            }

            DownloadManager.addEntry(
                entry,
                entry.title,
                null
            )

            DownloadManager.sourceByUrl.put(url, pageUrl)
            if (entry.mimeType == "m3u8") {
                // The referer is the entry's own if it has one, else the URL's last path segment.
                // After loading, the first source's referer replaces it on the entry.
                val referer = entry.referer ?: UrlUtils.getLastPathSegment(url)
                entry.sources = HlsDownloader.helper.loadPlaylist(
                    url,
                    referer,
                    ProbeSource.SNIFFER,
                    false
                )
                if (!entry.sources.isNullOrEmpty()) {
                    entry.referer = entry.sources!![0].referer
                }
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
