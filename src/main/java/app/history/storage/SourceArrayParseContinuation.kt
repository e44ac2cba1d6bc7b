/*
 * Turns a JSON array of sniffed video tags into stored media entries for a keyword. Each element's
 * videoTagSrc is requested through HttpClient2. Its URL is checked against resolvedUrls both
 * before and after the request. When FindResultListener recognizes the MIME type, a MediaEntry is
 * built with the title, thumbnail and content length. Entries are stored one at a time, and a
 * single SnifferEvent for the keyword is posted after the loop.
 */
package app.history.storage

import app.binding.TextBindingAdapters
import app.billing2.HttpClient2
import app.billing2.IconManager
import app.billing2.MediaRequest2
import app.events.SnifferEvent
import app.size.SizeChooser
import app.webview.VideoWebViewClient
import org.json.JSONArray
import org.json.JSONObject
import app.history.storage.DownloadManager as FindResultListener

suspend fun parseSourceArray(keyword: String, json: String) {
    val n = VideoWebViewClient.loadCount
    if (SizeChooser.shouldSkip(keyword)) {
        return
    }
    val responseObj: JSONArray
    try {
        // A malformed array ends the call before any request is made, so no event is posted.
        responseObj = JSONArray(json)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        return
    }
    val count = responseObj.length()
    var i = 0
    while (true) {
        if (i >= count) break
        try {
            // An element that is not an object, or that lacks videoTagSrc, throws; the catch below
            // logs it and skips it.
            val sourceObj = responseObj.get(i) as JSONObject
            var sourceUrl = sourceObj.getString("videoTagSrc")
            if (sourceUrl != null && !FindResultListener.resolvedUrls.containsKey(sourceUrl)) {
                val source: MediaRequest2 = HttpClient2.request(sourceUrl)
                // Later lookups, storage and icon mapping use source.url, the URL returned by the
                // request, rather than the one from the JSON.
                sourceUrl = source.url
                if (!FindResultListener.resolvedUrls.containsKey(sourceUrl)) {
                    val mimeType: String? = FindResultListener.mimeExtension(sourceUrl, source.headers["Content-Type"].toString())
                    // A null result skips the element without storing anything.
                    if (mimeType != null) {
                        val entry = MediaEntry()
                        if (source.headers.containsKey("Content-Length")) {
                            val contentLength = source.headers["Content-Length"]!!
                            // Only the first header value is parsed. An empty list or a
                            // non-numeric value leaves contentLength at 0.
                            if (contentLength.size > 0) {
                                try {
                                    entry.contentLength = contentLength[0].toLong()
                                } catch (e: java.lang.NumberFormatException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        entry.mediaUrl = sourceUrl
                        var videoTitle = sourceObj.getString("title")
                        // Example: the title "#clip\n one " becomes "clip one" once # and newline
                        // characters are removed and the result is trimmed.
                        videoTitle = videoTitle.replace("#", "")
                        videoTitle = videoTitle.replace("\n", "")
                        entry.title = videoTitle.trim()
                        val image = sourceObj.getString("thumbnail")
                        entry.thumbnailUrl = image
                        entry.keyword = keyword
                        entry.mimeType = mimeType
                        if (image != null) {
                            // Maps the resolved URL to its thumbnail in IconManager's shared
                            // table, even if the store below then fails.
                            IconManager.urlToIconUri[sourceUrl] = image
                        }
                        FindResultListener.applyTitle(entry, entry.title, null)
                        // A failed store ends the whole run without notifying
                        if (!FindResultListener.storeEntry(sourceUrl, keyword, entry)) {
                            return
                        }
                        // Recorded only after a successful store, so failed entries never get a
                        // saved keyword.
                        FindResultListener.savedKeywords[sourceUrl] = keyword
                    }
                }
            }
            i++
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            i++
        }
    }
    try {
        // Posted even when no element was stored, but not when parsing failed or a store ended the
        // run early.
        TextBindingAdapters.channel(SnifferEvent::class.java.name).post(SnifferEvent(keyword))
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}
