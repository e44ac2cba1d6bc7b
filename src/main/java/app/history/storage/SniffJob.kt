/*
 * Turns one intercepted JSON response into a published media entry. It reads the source URL from
 * the JSON and skips it if FindResultListener already knows it. Otherwise it requests the URL to
 * get the final address and content type, then builds a MediaEntry carrying the thumbnail, title
 * and page. For m3u8 entries it loads the playlist through DownloadScheduler.helper before
 * publishing. A SnifferEvent is posted only when publish returns true, and any exception ends the
 * job without output.
 */
package app.history.storage

import app.billing2.HttpClient
import app.billing2.IconManager
import app.billing2.UrlUtils
import app.binding.TextBindingAdapters
import app.size.SizeChooser
import app.download2.DownloadScheduler
import app.events.SnifferEvent
import app.webview.ProbeSource
import app.webview.VideoWebViewClient
import org.json.JSONObject
import app.history.storage.DownloadManager as FindResultListener

/**
 * Background processing for a single intercepted media response.
 */
class SniffJob(private val pageUrl: String, private val responseJson: String) {

    suspend operator fun invoke() {
        val capturedGeneration = VideoWebViewClient.loadCount
        if (SizeChooser.shouldSkip(pageUrl)) return
        try {
            val mediaData = JSONObject(responseJson)
            var sourceUrl = mediaData.getString("sources")
            if (sourceUrl.isNullOrEmpty()) return

            // Already known URL: skip the network request
            if (FindResultListener.knownUrls.containsKey(sourceUrl)) return

            val networkResponse = HttpClient.request(sourceUrl)
            // From here on the URL reported by the response is used, so the icon, page and publish
            // maps are keyed by it rather than by the JSON value.
            sourceUrl = networkResponse.url
            // A null from mimeFor means the response is not a recognized media type, and the job
            // stops before anything is registered.
            val mimeType = FindResultListener.mimeFor(
                sourceUrl,
                networkResponse.headers["Content-Type"].toString(),
            ) ?: return

            val entry = MediaEntry().apply {
                mediaUrl = sourceUrl
                thumbnailUrl = mediaData.getString("image_url")
                title = mediaData.getString("video_title")
                this.mimeType = mimeType
                keyword = pageUrl
            }
            val thumbnailUrl = entry.thumbnailUrl
            if (thumbnailUrl != null) {
                IconManager.urlToIconUri[sourceUrl] = thumbnailUrl
            }

            FindResultListener.addEntry(entry, entry.title, "m3u8")
            FindResultListener.pageUrls[sourceUrl] = pageUrl

            if (entry.mimeType == "m3u8") {
                // This fallback referer is only passed to loadPlaylist; the entry keeps whatever
                // referer the first loaded source reports.
                val referer = entry.referer ?: UrlUtils.getLastPathSegment(sourceUrl)
                entry.sources = DownloadScheduler.helper.loadPlaylist(
                    sourceUrl,
                    referer,
                    ProbeSource.SNIFFER,
                    false
                )
                val list = entry.sources
                // An empty or null source list leaves entry.referer unchanged.
                if (!list.isNullOrEmpty()) entry.referer = list[0].referer
            }
            if (FindResultListener.publish(sourceUrl, pageUrl, entry)) {
                TextBindingAdapters.busFor(SnifferEvent::class.java.name).post(SnifferEvent(pageUrl))
            }
        } catch (e: Exception) {
        }
    }
}
