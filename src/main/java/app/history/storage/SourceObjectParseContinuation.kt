/*
 * Handles one JSON object that describes a single sniffed video for a keyword. Its sources string
 * is requested through HttpClient2, and the returned URL is stored as a MediaEntry with title,
 * thumbnail and MIME type. For m3u8 media, the playlist is also loaded through HlsDownloader to
 * fill entry.sources and the referer. A SnifferEvent is posted only when storeEntry reports
 * success.
 */
package app.history.storage

import app.billing2.HttpClient2
import app.billing2.IconManager
import app.billing2.MediaRequest2
import app.billing2.UrlUtils
import app.download2.HlsDownloader
import app.webview.ProbeSource
import app.webview.VideoWebViewClient
import app.binding.TextBindingAdapters
import app.size.SizeChooser
import app.events.SnifferEvent
import org.json.JSONObject
import app.history.storage.DownloadManager as FindResultListener

suspend fun parseSourceObject(keyword: String, json: String) {
    var mimeType: String? = null
    val n = VideoWebViewClient.loadCount
    if (SizeChooser.shouldSkip(keyword)) {
        return
    }
    try {
        val responseObj = JSONObject(json)
        // sources is read as a single URL string, not an array. A missing key throws into the
        // outer catch, which ends the call.
        var sourceUrl = responseObj.getString("sources")
        if (sourceUrl == null || sourceUrl.isEmpty()) {
            return
        }
        // Only the URL from the JSON is checked against resolvedUrls; the URL returned by the
        // request is not checked again.
        val found: Boolean = FindResultListener.resolvedUrls.containsKey(sourceUrl)
        if (found) {
            return
        }
        val source: MediaRequest2 = HttpClient2.request(sourceUrl)
        sourceUrl = source.url
        mimeType = FindResultListener.mimeExtension(sourceUrl, source.headers["Content-Type"].toString())
        if (mimeType == null) {
            return
        }
        val entry = MediaEntry()
        entry.mediaUrl = sourceUrl
        entry.thumbnailUrl = responseObj.getString("image_url")
        entry.title = responseObj.getString("video_title")
        entry.mimeType = mimeType
        entry.keyword = keyword
        val image = entry.thumbnailUrl
        if (image != null) {
            IconManager.urlToIconUri[sourceUrl] = image
        }
        FindResultListener.applyTitle(entry, entry.title, null)
        // Written before storing, so the keyword stays recorded even if storeEntry later returns
        // false.
        FindResultListener.savedKeywords[sourceUrl] = keyword
        if (mimeType == "m3u8") {
            var referer = entry.referer
            // A new entry's referer is still null here, so the referer always comes from the last
            // path segment of the URL.
            if (referer == null) {
                referer = UrlUtils.getLastPathSegment(sourceUrl)
            }
            val sources = HlsDownloader.downloader.loadPlaylist(sourceUrl, referer, ProbeSource.SNIFFER, false)
            entry.sources = sources
            // The referer of the first loaded source replaces the one on the entry.
            if (sources != null && sources.isNotEmpty()) {
                entry.referer = sources[0].referer
            }
        }
        if (FindResultListener.storeEntry(sourceUrl, keyword, entry)) {
            TextBindingAdapters.channel(SnifferEvent::class.java.name).post(SnifferEvent(keyword))
        }
    } catch (e: java.lang.Exception) {
        // Failures are silently ignored
    }
}
