/*
 * Collects a page's JSON array of videos into one grouped download. Each item's URL is resolved
 * with HttpClient.fetch and is skipped if it is active before or after resolving, or if
 * DownloadManager.detectMediaType finds no type; otherwise it becomes a registered MediaEntry. The
 * first kept entry carries the whole list as its sources and is enqueued under its parent URL,
 * fetched once more. The page source and a SnifferEvent are recorded only on success.
 */
package app.history.storage

import app.billing2.HttpClient
import app.billing2.IconManager
import app.events.SnifferEvent
import app.size.SizeChooser
import app.binding.TextBindingAdapters
import app.webview.VideoWebViewClient
import org.json.JSONArray
import org.json.JSONObject

class ParseVideoArrayTask(
    private val pageUrl: String,
    private val jsonData: String,
) {
    suspend fun run() {
        val t = VideoWebViewClient.loadCount

        if (SizeChooser.isIgnored(pageUrl)) return

        try {
            val jsonArray = JSONArray(jsonData)
            val entries = ArrayList<MediaEntry>()

            var parentUrl: String? = null
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray[i] as JSONObject
                var url = jsonObject.getString("video_url")
                if (url == null) continue

                if (DownloadManager.activeUrls.containsKey(url)) continue

                val result = HttpClient.fetch(url)
                url = result.url
                val headers = result.headers
                // The resolved URL may differ from the one in the JSON, so it is checked against
                // activeUrls again.
                if (DownloadManager.activeUrls.containsKey(url)) continue

                val mimeType = DownloadManager.detectMediaType(url, headers["Content-Type"].toString()) ?: continue
                // The first resolved URL with a detected type becomes the parent the whole group is enqueued under.
                if (parentUrl == null) parentUrl = url

                val entry = MediaEntry()

                // use Content-Length if the response has one
                if (headers.containsKey("Content-Length")) {
                    val contentLengths = headers["Content-Length"]!!
                    if (contentLengths.isNotEmpty()) {
                        try {
                            // Only the first Content-Length value is used. An unparsable one is
                            // printed and leaves contentLength as it was.
                            entry.contentLength = contentLengths[0].toLong()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    }
                }

                entry.mediaUrl = url
                entry.title = jsonObject.getString("video_title")
                entry.thumbnailUrl = jsonObject.getString("image_url")
                entry.keyword = pageUrl
                entry.mimeType = mimeType
                val thumbnail = entry.thumbnailUrl
                if (thumbnail != null) {
                    IconManager.urlToIconUri.put(url, thumbnail)
                }
                entry.width = jsonObject.getString("height").toInt()

                DownloadManager.addEntry(
                    entry,
                    entry.title,
                    null
                )

                entries += entry
            }

            // No item passed the checks, so there is nothing to enqueue.
            if (parentUrl == null) return
            if (DownloadManager.activeUrls.containsKey(parentUrl)) return

            val resolvedParent = HttpClient.fetch(parentUrl).url ?: return

            // entries cannot be empty here, since parentUrl is set in the same pass that adds an
            // entry, and the list includes firstEntry itself. For items A (already active), B and
            // C, entries is [B, C], and B is enqueued under B's URL fetched again.
            val firstEntry = entries[0]
            firstEntry.sources = entries

            val enqueued = DownloadManager.enqueue(resolvedParent, pageUrl, firstEntry)

            if (enqueued) {
                // Unlike the single-video tasks, the page source is recorded only after a
                // successful enqueue.
                DownloadManager.sourceByUrl.put(resolvedParent, pageUrl)
                TextBindingAdapters.busFor(SnifferEvent::class.java.name).post(SnifferEvent(pageUrl))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
