/*
 * Turns a page's JSON list of encodings into one queued download. It picks one encoding URL,
 * resolves it through HttpClient.fetch, builds a MediaEntry from the page's title and image,
 * registers it with DownloadManager, loads its HLS playlist and enqueues it. A SnifferEvent for
 * the page is posted only when the enqueue succeeds. Any exception ends the run with a printed
 * stack trace.
 */
package app.history.storage

import app.billing2.HttpClient
import app.billing2.IconManager
import app.billing2.UrlUtils
import app.download2.HlsDownloader
import app.events.SnifferEvent
import app.binding.TextBindingAdapters
import app.webview.ProbeSource
import org.json.JSONObject

class ParseDataEncodingsTask(private val jsonData: String, private val pageUrl: String) {
    suspend fun run() {
        try {
            val jsonObject = JSONObject(jsonData)
            val jsonArray = jsonObject.getJSONArray("data_encodings")
            // An empty array ends the run before anything is registered.
            if (jsonArray.length() <= 0) return

            var bestUrl: String? = null
            var bestQuality = 0

            // "Auto" wins at once, else the highest numeric quality
            for (i in 0 until jsonArray.length()) {
                val entry = jsonArray[i] as JSONObject
                // The quality is read through toString, so a number and its string form compare
                // alike. A value that is neither "Auto" nor an integer makes toInt throw, and the
                // catch below then ends the whole run.
                val quality = entry["quality"].toString()
                if (quality == "Auto") {
                    bestUrl = "https:" + entry["filename"]
                    break
                } else if (quality.toInt() > bestQuality) {
                    bestQuality = quality.toInt()
                    bestUrl = "https:" + entry["filename"]
                }
            }

            if (bestUrl == null) return
            // A URL already in activeUrls is not registered a second time.
            if (DownloadManager.activeUrls.containsKey(bestUrl)) return

            // From here on the URL returned by the fetch is used, not bestUrl. A null result ends
            // the run.
            var url = HttpClient.fetch(bestUrl).url ?: return
            val entry = MediaEntry()

            entry.mediaUrl = url
            entry.title = jsonObject.getString("video_title")
            entry.thumbnailUrl = "https://" + jsonObject.getString("image_url")
            entry.mimeType = "m3u8"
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
            // mimeType was set to "m3u8" above, so the playlist is always loaded here. The first
            // loaded source's referer is then copied back onto the entry.
            if (entry.mimeType == "m3u8") {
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

            // enqueue runs after addEntry and after the page source is recorded, and its Boolean
            // result alone decides whether the event is posted.
            val enqueued = DownloadManager.enqueue(url, pageUrl, entry)
            if (enqueued) {
                TextBindingAdapters.busFor(SnifferEvent::class.java.name).post(SnifferEvent(pageUrl))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
