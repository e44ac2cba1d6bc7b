/*
 * Handles a JSON object with a single "sources" URL. The page's stored headers are parsed into a
 * string map and sent with the request for that URL. The MIME type is resolved from the response,
 * and without one the load stops. The entry is registered and the headers are saved for the
 * response URL. For m3u8 the playlist is loaded to fill the sources and referer before the
 * download starts. All exceptions are discarded silently.
 */
package app.history.storage

import app.billing2.HttpClient
import app.billing2.IconManager
import app.billing2.UrlUtils
import app.binding.TextBindingAdapters
import app.download2.HlsDownloader
import app.events.SnifferEvent
import app.json.GsonProvider
import app.size.SizeChooser
import app.webview.ProbeSource
import org.json.JSONObject

internal class SourcesJsonLoader(private val pageUrl: String, private val json: String) {

    suspend fun load() {
        if (SizeChooser.isExcluded(pageUrl)) return
        try {
            val jsonObject = JSONObject(json)
            val sourceUrl = jsonObject.getString("sources")

            // An empty or already known source URL ends the load.
            if (sourceUrl.isNullOrEmpty() || App.knownUrls.containsKey(sourceUrl)) return

            val headers = App.fetchJson(pageUrl)
            // Without stored headers for the page, the source is not requested.
            if (headers.isNullOrEmpty()) return

            // If the call typed with StringMapToken yields null, loading stops.
            val header = GsonProvider.get().d<Map<String, String>>(headers, StringMapToken().b) ?: return

            val response = HttpClient.load(sourceUrl, header)
            val responseUrl = response.url

            val responseMime = App.resolveMimeType(
                responseUrl,
                response.headers["Content-Type"].toString()
            )

            if (responseMime == null) return

            val entry = MediaEntry()
            entry.mediaUrl = responseUrl
            entry.thumbnailUrl = jsonObject.getString("image_url")
            entry.title = jsonObject.getString("video_title")
            entry.mimeType = responseMime
            entry.keyword = pageUrl

            entry.thumbnailUrl?.let { IconManager.urlToIconUri[responseUrl] = it }

            App.addEntry(entry, entry.title, null)
            App.pageByUrl[responseUrl] = pageUrl
            // The raw headers JSON is stored against the response URL.
            App.savePlaylist(responseUrl, headers)

             if (entry.mimeType == "m3u8"){
                // Falls back to the last path segment of the response URL when the entry has no
                // referer.
                val referer = entry.referer ?: UrlUtils.getLastPathSegment(responseUrl)
                val helper = HlsDownloader.helper
                entry.sources = helper.loadPlaylist(
                    responseUrl,
                    referer,
                    ProbeSource.SNIFFER,
                    false
                )
                if (!entry.sources.isNullOrEmpty()){
                    // The entry takes the referer of the first loaded playlist source.
                    entry.referer = entry.sources!![0].referer
                }
            }

            if (App.startDownload(responseUrl, pageUrl, entry)) {
                TextBindingAdapters.get(SnifferEvent::class.java.name).post(SnifferEvent(pageUrl))
            }
        } catch (_: Exception) { }
    }
}
