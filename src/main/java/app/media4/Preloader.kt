/*
 * Turns feed items, given as nested maps parsed from JSON, into MediaEntry download records. For
 * each video or image URL found, it builds an entry, registers it with DownloadManager and
 * continues only if addEntry accepts it. It then maps the URL to the keyword, builds request
 * headers carrying the keyword's cookies, lets fetchContentLength request the URL to fill in the
 * size, and saves the headers as JSON. SnifferEvents are posted on the channel named after the
 * SnifferEvent class.
 */
package app.media4

import android.webkit.CookieManager
import app.binding.TextBindingAdapters
import app.billing2.HttpClient
import app.billing2.UrlUtils
import app.history.storage.DownloadManager
import app.history.storage.MediaEntry
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.app.BaseApplication
import app.json.GsonProvider
import app.events.SnifferEvent

/**
 * Registers the media found in feed items as download entries.
 */
object Preloader {

    val endpoints = arrayOf(
        "api/reflow/item/detail",
        "api/preload/item_list",
        "api/recommend/item_list",
        "api/post/item_list",
        "api/music/item_list",
        "api/challenge/item_list"
    )

    /**
     * Registers the video of every feed item and posts a sniffer event after each one.
     */
    suspend fun preloadFeed(keyword: String, items: List<Map<String, Any>?>) {
        // An event is posted after every item, including items where preloadVideo returned early
        // without registering anything.
        for (item in items) {
            preloadVideo(keyword, item)
            TextBindingAdapters.channel(SnifferEvent::class.java.name).post(SnifferEvent(keyword))
        }
    }

    /** A feed list as parsed from JSON: each entry that is a map is registered as a feed item. */
    @Suppress("UNCHECKED_CAST")
    suspend fun preloadItems(keyword: String, items: List<*>) =
        preloadFeed(keyword, items.map { it as? Map<String, Any> })

    /**
     * Registers the video and the images of one feed item.
     * Posts a sniffer event if anything was registered.
     */
    suspend fun preloadFeedItem(
        keyword: String,
        item: Map<String, Any>?,
        headers: Map<String, String>?
    ) {
        // A blank desc such as "   " gives a null title, and a 120-character desc is cut to its
        // first 50 characters.
        val title = (item?.get("desc") as? String)?.takeIf { it.trim().isNotEmpty() }?.take(50)
        // Both calls run before the check, so images are still registered when the video was;
        // moving a call into the || would let it be skipped.
        val didPlaylist = preloadVideoFromInfo(keyword, item, headers, title)
        val didImages = preloadImages(keyword, item, headers, title)
        if (didPlaylist || didImages) {
            TextBindingAdapters.channel(SnifferEvent::class.java.name).post(SnifferEvent(keyword))
        }
    }

    /**
     * Reads the shape where video.playAddr and video.cover are plain strings, and returns without
     * registering when playAddr is missing or empty.
     */
    suspend fun preloadVideo(
        keyword: String,
        item: Map<String, Any>?
    ) {
        val title = (item?.get("desc") as? String)?.takeIf { it.trim().isNotEmpty() }?.take(50)
        val video = item?.get("video") as? Map<String, Any>
        val coverUrl = video?.get("cover") as? String
        val playUrl = video?.get("playAddr") as? String
        if (playUrl.isNullOrEmpty()) return

        val mime = "mp4"
        val entry = MediaEntry()
        entry.mediaUrl = playUrl
        entry.title = title
        entry.thumbnailUrl = coverUrl
        entry.keyword = keyword
        entry.mimeType = mime

        DownloadManager.register(entry, title, mime)
        // register runs before this check. When addEntry rejects the URL, no keyword mapping,
        // request or saved headers follow.
        if (!DownloadManager.addEntry(playUrl, keyword, entry)) return

        DownloadManager.keywordByUrl[playUrl] = keyword

        // Fresh header map that carries only the page cookies
        val hdrs = HashMap<String, String>().apply {
            // The map starts empty, so after this block it holds only the Cookie entry, looked up
            // with the keyword as the URL.
            remove("User-Agent")
            remove("Cookie")
            remove("Range")
            remove("X-Requested-With")
            put("Cookie", CookieManager.getInstance().getCookie(keyword))
        }
        // Suspends on the network request before the headers are saved.
        fetchContentLength(entry, hdrs)

        val json = GsonProvider.gson().toJson(hdrs)
        DownloadManager.saveHeaders(playUrl, json)
    }

    /**
     * Reads the Content-Length of the entry's media and preloads its thumbnail.
     */
    private suspend fun fetchContentLength(entry: MediaEntry, headers: HashMap<String, String>?) {
        val url = entry.mediaUrl ?: return
        // With null headers the URL is requested without any extra headers.
        val resp = if (headers != null) HttpClient.requestWithHeaders(url, headers) else HttpClient.request(url)

        @Suppress("UNCHECKED_CAST")
        val lengths = resp.headerMap["Content-Length"] as? List<String>
        // "1048576" gives 1048576, a non-numeric value such as "abc" prints a stack trace and
        // gives 0, and a missing header also gives 0.
        val cl = if (!lengths.isNullOrEmpty()) {
            try {
                lengths.first().toLong()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0L
            }
        } else {
            0L
        }

        val thumb = entry.thumbnailUrl
        if (!thumb.isNullOrEmpty()) {
            // The thumbnail preload uses the application context, so it is not tied to any
            // screen's lifecycle.
            val app = BaseApplication.getApplication()
            Glide.with(app).load(thumb).preload()
        }

        // The length is stored only after the request and the thumbnail preload have been started.
        entry.contentLength = cl
    }

    private suspend fun preloadImages(
        keyword: String,
        item: Map<String, Any>?,
        headers: Map<String, String>?,
        title: String?
    ): Boolean {
        val imagePost = item?.get("image") as? Map<String, Any>
        // Returns false when "image" or "images" is missing or is not of the expected type.
        val images = imagePost?.get("images") as? List<*> ?: return false
        if (images.isEmpty()) return false
        var didAny = false
        for (imgObj in images) {
            val img = imgObj as Map<String, Any>?
            // An image without a usable URL ends the scan
            val urlList = img?.get("image_url") as? List<*> ?: break
            val imgUrl = urlList.filterIsInstance<String>().firstOrNull() ?: break

            // The file extension of the URL's last path segment is used both as the entry's
            // mimeType and as the type passed to register.
            val path = UrlUtils.getLastPathSegment(imgUrl)
            val ext = UrlUtils.getFileExtension(path)

            val entry = MediaEntry()
            entry.mediaUrl = imgUrl
            entry.title = title
            entry.thumbnailUrl = imgUrl
            entry.keyword = keyword
            entry.mimeType = ext

            DownloadManager.register(entry, title, ext)
            // An image rejected by addEntry does not set didAny.
            if (!DownloadManager.addEntry(imgUrl, keyword, entry)) continue

            DownloadManager.keywordByUrl[imgUrl] = keyword

            // Copies the caller's headers so their map is left unchanged, then replaces any Cookie
            // with the keyword's cookies.
            val hdrs = if (headers != null) HashMap(headers) else null
            hdrs?.remove("User-Agent")
            hdrs?.remove("Cookie")
            hdrs?.remove("Range")
            hdrs?.remove("X-Requested-With")
            hdrs?.put("Cookie", CookieManager.getInstance().getCookie(keyword))

            fetchContentLength(entry, hdrs)

            // Headers are saved only when the caller supplied them. With null headers the request
            // is plain and nothing is stored.
            if (hdrs != null && hdrs.isNotEmpty()) {
                val json = GsonProvider.gson().toJson(hdrs)
                DownloadManager.saveHeaders(imgUrl, json)
            }
            didAny = true
        }
        return didAny
    }

    /**
     * Registers the video of an item:
     *  video.video_cover.cover[first string]          → thumbnail
     *  video.video_play_info.play_addr[first string]  → media URL
     */
    suspend fun preloadVideoFromInfo(
        keyword: String,
        item: Map<String, Any>?,
        headers: Map<String, String>?,
        title: String?
    ): Boolean {
        // Cover
        val video = item?.get("video") as? Map<String, Any>
        val coverImage = video?.get("video_cover") as? Map<String, Any>
        val coverList = coverImage?.get("cover") as? List<*>
        // Non-string elements are filtered out, so the cover is the first string in the list, or
        // null.
        val coverUrl = coverList?.filterIsInstance<String>()?.firstOrNull()

        // Play URL
        val playInfo = video?.get("video_play_info") as? Map<String, Any>
        val url = playInfo?.get("play_addr") as? List<*>
        val playUrl = url?.filterIsInstance<String>()?.firstOrNull()

        // A false return here keeps preloadFeedItem from posting an event for the video.
        if (playUrl.isNullOrEmpty()) return false

        val entry = MediaEntry()
        entry.mediaUrl = playUrl
        entry.title = title
        entry.thumbnailUrl = coverUrl
        entry.keyword = keyword
        entry.mimeType = "mp4"

        DownloadManager.register(entry, title, "mp4")
        if (!DownloadManager.addEntry(playUrl, keyword, entry)) return false

        DownloadManager.keywordByUrl[playUrl] = keyword

        val hdrs = if (headers != null) HashMap(headers) else null
        hdrs?.remove("User-Agent")
        hdrs?.remove("Cookie")
        hdrs?.remove("Range")
        hdrs?.remove("X-Requested-With")
        hdrs?.put("Cookie", CookieManager.getInstance().getCookie(keyword))

        fetchContentLength(entry, hdrs)

        if (hdrs != null && hdrs.isNotEmpty()) {
            val json = GsonProvider.gson().toJson(hdrs)
            DownloadManager.saveHeaders(playUrl, json)
        }

        // True is returned only after the entry was accepted and its content length was requested.
        return true
    }
}
