/*
 * Resolves a video config URL into media entries. sniffUrl fetches the JSON and tries loadHls
 * first, calling loadProgressive only when HLS returns false. The nested "video" object supplies
 * the title and thumbnails. loadHls checks the default CDN and then the others, and publishes at
 * most one m3u8 entry. loadProgressive checks each listed file and publishes one entry per
 * recognized response. Both skip URLs already in FindResultListener.knownUrls, record page URLs
 * and icons, and load sources through DownloadScheduler.helper before publishing. A SnifferEvent
 * is posted only after a successful call.
 */
package app.history.storage

import app.billing2.HttpClient
import app.billing2.IconManager
import app.billing2.UrlUtils
import image.ImageBindingAdapters
import app.binding.TextBindingAdapters
import app.download2.DownloadScheduler
import app.events.SnifferEvent
import app.webview.ProbeSource
import org.json.JSONArray
import org.json.JSONObject
import app.history.storage.DownloadManager as FindResultListener

object VideoSniffer {

    /**
     * Returns true when an entry is published or a CDN URL is already known. Returns false when
     * there is no hls data, no CDN answers below 300, or the chosen URL is not .m3u8, which lets
     * sniffUrl fall back to progressive.
     */
    suspend fun loadHls(urlBase: String, url: String, jData: JSONObject?, thumbData: JSONObject?, pageUrl: String?): Boolean {
        val hlsData = ImageBindingAdapters.optValue("hls", jData) as? JSONObject ?: return false
        val jhlsData = hlsData.getJSONObject("cdns") ?: return false
        val defCdn = if (hlsData.has("default_cdn")) hlsData.getString("default_cdn") else ""
        val cdnNames = jhlsData.keys()
        // CDN names are copied into a set so the default can be removed and the rest tried
        // afterwards.
        val otherCdnNames = HashSet<String>()
        while (cdnNames.hasNext()) {
            otherCdnNames.add(cdnNames.next())
        }
        var selectedUrl = ""
        if (defCdn.isNotEmpty()) {
            otherCdnNames.remove(defCdn)
            val cdnData = jhlsData.getJSONObject(defCdn)
            val mediaUrl = cdnData.getString("url")
            // A known URL counts as success, so sniffUrl still posts its event without a new
            // request.
            if (FindResultListener.knownUrls.containsKey(mediaUrl)) return true
            val response = HttpClient.request(mediaUrl)
            if (response.code < 300) {
                selectedUrl = mediaUrl
            }
        }
        if (selectedUrl.isEmpty()) {
            // The loop does not stop at the first success, so the last CDN in set iteration order
            // that answers below 300 is kept.
            for (oCdn in otherCdnNames) {
                val cdnData = jhlsData.getJSONObject(oCdn)
                val mediaUrl = cdnData.getString("url")
                if (FindResultListener.knownUrls.containsKey(mediaUrl)) return true
                val response = HttpClient.request(mediaUrl)
                if (response.code < 300) {
                    selectedUrl = mediaUrl
                }
            }
        }
        if (selectedUrl.isEmpty()) return false
        // For example, ".../master.m3u8" passes this check, while ".../video.mp4" returns false
        // here.
        if (!selectedUrl.endsWith(".m3u8")) return false
        var thumbs: JSONObject? = null
        var thumbnailUrl: String? = null
        var title: String? = null
        if (thumbData != null) {
            if (thumbData.has("thumbs")) {
                thumbs = thumbData.getJSONObject("thumbs")
            } else if (thumbData.has("thumbnail_url")) {
                thumbnailUrl = thumbData.getString("thumbnail_url")
            }
            title = thumbData.getString("title").toString()
        }
        val mimeType = FindResultListener.mimeFor(selectedUrl, "text/html")
        val entry = MediaEntry().apply {
            mediaUrl = selectedUrl
            this.mimeType = mimeType
            this.title = title
            keyword = url
            val fileName = UrlUtils.getFileNameFromUrl(mediaUrl)
            val extension = UrlUtils.getFileExtension(fileName)
            if (!title.isNullOrEmpty()) {
                FindResultListener.addEntry(this, title, null)
            }
            if (thumbs != null) {
                // Uses the value of whichever thumbnail key the iterator yields first.
                thumbnailUrl = thumbs.get(thumbs.keys().next().toString()).toString()
                this.thumbnailUrl = thumbnailUrl
                if (thumbnailUrl != null) IconManager.urlToIconUri[mediaUrl] = thumbnailUrl
            } else if (thumbnailUrl != null) {
                this.thumbnailUrl = thumbnailUrl
                IconManager.urlToIconUri[mediaUrl] = thumbnailUrl
            }
        }
        if (pageUrl != null) FindResultListener.pageUrls[entry.mediaUrl] = pageUrl
        val referer = entry.referer ?: UrlUtils.getLastPathSegment(entry.mediaUrl)
        entry.sources = DownloadScheduler.helper.loadPlaylist(
            entry.mediaUrl,
            referer,
            ProbeSource.SNIFFER,
            false
        )
        val list = entry.sources
        if (!list.isNullOrEmpty()) entry.referer = list[0].referer
        // Unlike progressive entries, the HLS entry is published under urlBase, the query-stripped
        // request URL, and publish's result is ignored.
        FindResultListener.publish(urlBase, pageUrl, entry)
        return true
    }

    /**
     * Returns true only if at least one progressive file produced a published entry; items that
     * are already known, lack Content-Type, or are not recognized are skipped.
     */
    suspend fun loadProgressive(urlBase: String, url: String, jData: JSONObject?, thumbData: JSONObject?, pageUrl: String?): Boolean {
        val progressiveList = ImageBindingAdapters.optValue("progressive", jData) as? JSONArray ?: return false
        if (progressiveList.length() == 0) return false
        var thumbs: JSONObject? = null
        var thumbnailUrl: String? = null
        var title: String? = null
        if (thumbData != null) {
            if (thumbData.has("thumbs")) {
                thumbs = thumbData.getJSONObject("thumbs")
            } else if (thumbData.has("thumbnail_url")) {
                thumbnailUrl = thumbData.getString("thumbnail_url")
            }
            title = thumbData.getString("title").toString()
        }
        var added = 0
        for (idx in 0 until progressiveList.length()) {
            val progressiveData = progressiveList.getJSONObject(idx)
            // Each relative file URL is resolved against urlBase before lookup and request.
            val mediaUrl = UrlUtils.resolveUrl(urlBase, progressiveData.getString("url"))
            if (FindResultListener.knownUrls.containsKey(mediaUrl)) continue
            val height: Int
            val heightRef = progressiveData.get("height")
            // A height of 720 or "720" both become 720 and other types become 0. A non-numeric
            // string throws, which aborts the whole call into sniffUrl's catch.
            height = when (heightRef) {
                is Int -> heightRef
                is String -> Integer.parseInt(heightRef)
                else -> 0
            }
            val networkResponse = HttpClient.request(mediaUrl)
            val finalUrl = networkResponse.url
            val headers = networkResponse.headers
            if (!headers.containsKey("Content-Type")) continue
            val mimeType = FindResultListener.mimeFor(finalUrl, headers["Content-Type"].toString())
            if (mimeType == null) continue
            var contentLength: Long = 0
            // Content-Length is read from the first header value, and a value that cannot be
            // parsed falls back to 0.
            if (headers.containsKey("Content-Length") && !headers["Content-Length"]!!.isEmpty()) {

                try {
                    contentLength = headers["Content-Length"]!![0].toLong()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    contentLength = 0
                }
            }
            val entry = MediaEntry().apply {
                    width = height
                    this.contentLength = contentLength
                    this.mediaUrl = finalUrl
                    this.mimeType = mimeType
                    if (title != null) this.title = title
                    keyword = url
                }
            if (pageUrl != null) FindResultListener.pageUrls[entry.mediaUrl] = pageUrl
            if (thumbs != null) {
                    thumbnailUrl = thumbs.get(thumbs.keys().next().toString()).toString()
                    entry.thumbnailUrl = thumbnailUrl
                    // The icon is keyed by the resolved request URL, while the entry's mediaUrl is
                    // the final response URL.
                    if (thumbnailUrl != null) IconManager.urlToIconUri[mediaUrl] =
                        thumbnailUrl
                }else{
                    thumbnailUrl?.let {
                        entry.thumbnailUrl = it
                        IconManager.urlToIconUri[mediaUrl] = it
                    }
                }

                if (!title.isNullOrEmpty()) {
                    FindResultListener.addEntry(entry, title, null)
                }

                // Initialize sources for progressive media (similar to M3U8 handling)
                val referer = entry.referer ?: UrlUtils.getLastPathSegment(mediaUrl)
                entry.sources = DownloadScheduler.helper.loadPlaylist(
                    mediaUrl,
                    referer,
                    ProbeSource.SNIFFER,
                    false
                )
                val sources = entry.sources
                if (!sources.isNullOrEmpty()) entry.referer = sources[0].referer

                // Published under the resolved request URL, so each progressive file gets its own
                // publish key.
                FindResultListener.publish(mediaUrl, pageUrl, entry)
                added++
        }
        return added > 0
    }

    /**
     * Returns false with no event when pageUrl is null, the fetch fails, or neither loader
     * succeeds.
     */
    suspend fun sniffUrl(url: String, pageUrl: String?): Boolean {
        if (pageUrl == null) return false
        val cleanUrl = if (url.indexOf("?") != -1) url.substring(0, url.indexOf("?")) else url
        val baseUrlIndex = cleanUrl.indexOf("/")
        // A URL with no "/" or ending in its first "/", such as "host/" (index 4, length 5), posts
        // the event and returns true without fetching.
        if (baseUrlIndex == -1 || cleanUrl.length <= baseUrlIndex + 1) {
            TextBindingAdapters.busFor(SnifferEvent::class.java.name).post(SnifferEvent(pageUrl))
            return true
        }
        try {
            val response = HttpClient.fetchPage(url, pageUrl)
            val responseCode = response.code
            val responseBody = response.result
            if (responseCode >= 300 || responseBody.isEmpty()) return false
            val jData = JSONObject(responseBody)
            // The top-level object is searched for "hls" or "progressive", while this "video"
            // object provides the title and thumbnails.
            val jVideoData = ImageBindingAdapters.optValue("video", jData) as? JSONObject

            // Try loading HLS first
            if (!loadHls(cleanUrl, url, jData, jVideoData, pageUrl)) {
                // If HLS fails, try Progressive
                if (!loadProgressive(cleanUrl, url, jData, jVideoData, pageUrl)) {
                    // If both fail, return
                    return false
                }
            }
        }catch (e: Exception) {
            return false
        }
        // Reached only when one of the loaders returned true.
        TextBindingAdapters.busFor(SnifferEvent::class.java.name).post(SnifferEvent(pageUrl))
        return true
    }
}
