package app.history.storage

import android.webkit.MimeTypeMap
import app.ads.MmkvCache
import app.billing2.HttpClient
import app.bus.EventBus
import app.common.bind.NullableLiveData
import app.events.SnifferEvent
import app.json.GsonProvider
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * The sniffer's registry of the media found on the open pages. Each media URL maps to one
 * MediaEntry (mediaEntries) and to the page it was found on (sourceByUrl); a URL is taken once,
 * and each new one bumps versionSource.version, which is published to versionLive for the
 * download badge. The map and function names the sniffers use for the same thing (detected,
 * sniffedUrls, submit, store, ...) all lead here.
 */
object DownloadManager {

    @JvmField
    val instance: DownloadManager = this

    /** Guards mediaEntries while it is copied or iterated. */
    @JvmField
    val lock = Any()

    // ---- found media ----

    /** Media entries by media URL, in the order they were found. */
    @JvmField
    val mediaEntries = LinkedHashMap<String, MediaEntry>()

    val detected: LinkedHashMap<String, MediaEntry> get() = mediaEntries
    val downloads: LinkedHashMap<String, MediaEntry> get() = mediaEntries
    val activeUrls: LinkedHashMap<String, MediaEntry> get() = mediaEntries
    val sniffedUrls: LinkedHashMap<String, MediaEntry> get() = mediaEntries
    val videoMap: LinkedHashMap<String, MediaEntry> get() = mediaEntries

    /** The page each media URL was found on. */
    @JvmField
    val sourceByUrl = ConcurrentHashMap<String, String>()

    val pageUrls: ConcurrentHashMap<String, String> get() = sourceByUrl
    val referers: ConcurrentHashMap<String, String> get() = sourceByUrl
    val mimeMap: ConcurrentHashMap<String, String> get() = sourceByUrl
    val lookupMap: ConcurrentHashMap<String, String> get() = sourceByUrl

    /** The search keyword / page key each media URL was found for. */
    @JvmField
    val keywordByUrl: MutableMap<String, String?> = java.util.Collections.synchronizedMap(HashMap<String, String?>())

    val keywordsByUrl: MutableMap<String, String?> get() = keywordByUrl

    /** Entries registered for naming and placing their files, by media URL. */
    @JvmField
    val pathKeys = ConcurrentHashMap<String, MediaEntry>()

    /** Local paths of downloaded sources, by source URL. */
    @JvmField
    val sourcePaths = ConcurrentHashMap<String, String>()

    /** Page titles, by page URL. */
    @JvmField
    val titles: MutableMap<String, String?> = java.util.Collections.synchronizedMap(HashMap<String, String?>())

    val pageTitles: MutableMap<String, String?> get() = titles

    /** Request headers (as JSON) to use for a media URL. */
    @JvmField
    val urlHeaders = ConcurrentHashMap<String, String>()

    /** Data a page sent before its media entry was found, by page URL. */
    @JvmField
    internal val pendingMediaInfo = ConcurrentHashMap<String, MediaInfo?>()

    /** URLs waiting to be probed, probed, and resolved to media, for the open site. */
    @JvmField
    val queuedUrls = ConcurrentHashMap<String, String>()

    @JvmField
    val checkedUrls = ConcurrentHashMap<String, String>()

    @JvmField
    val resolvedUrls = ConcurrentHashMap<String, String>()

    /** Downloads started / finished from the current page; cleared on navigation. */
    @JvmField
    val pendingDownloads = ConcurrentHashMap<String, MediaEntry>()

    @JvmField
    val completedDownloads = ConcurrentHashMap<String, MediaEntry>()

    @JvmField
    val activeDownloads = ConcurrentHashMap<String, Job>()

    @JvmField
    @Volatile
    var streamJob: Job? = null

    @JvmField
    @Volatile
    var sniffJob: Job? = null

    // ---- version published to the UI ----

    class VersionSource {
        @JvmField
        @Volatile
        var version: Int = 0
    }

    @JvmField
    val versionSource = VersionSource()

    @JvmField
    val versionLive = NullableLiveData(0)

    // ---- site list (domain -> site name) ----

    /** Sites known before any list was fetched; none are built in. */
    @JvmField
    val defaultBlacklist = HashMap<String, String?>()

    /** Site names by domain pattern (the list RefreshBlacklistCoroutine keeps). */
    @JvmField
    val blacklistMap = HashMap<String, String?>()

    val patternTitles: HashMap<String, String?> get() = blacklistMap

    // ---- stored payloads (TextHelper.sendIfChanged) ----

    private const val SAVED_KEYS = "DM_SAVED_KEYS"

    @JvmField
    val savedKeys = ConcurrentHashMap<String, String>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val ready = CompletableDeferred<Unit>()

    /** Starts the registry: loads the site list and the stored payloads once. */
    @JvmStatic
    fun init() {
        if (ready.isCompleted) return
        scope.launch {
            try {
                @Suppress("UNCHECKED_CAST")
                val job = RefreshBlacklistCoroutine(null) as suspend CoroutineScope.() -> Unit
                job(this)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            ensureLoaded()
            ready.complete(Unit)
        }
    }

    /** Suspends until init finished. */
    suspend fun awaitReady() {
        init()
        ready.await()
    }

    /** Loads the stored payload keys from MMKV (once). */
    @JvmStatic
    fun ensureLoaded() {
        if (savedKeys.isNotEmpty()) return
        val stored = MmkvCache.getGenericObject(SAVED_KEYS, object : TypeToken<HashMap<String, String>>() {})
        if (stored != null) savedKeys.putAll(stored)
    }

    /** Stores json under key, in memory and in MMKV. */
    @JvmStatic
    fun save(key: String, json: String) {
        savedKeys[key] = json
        MmkvCache.putWithJson(HashMap(savedKeys), SAVED_KEYS)
    }

    /**
     * Replaces the site list with defaults plus list and stores list with its version (what
     * RefreshBlacklistCoroutine reads back the next day).
     */
    @JvmStatic
    fun saveBlacklist(list: ArrayList<SourceInfo>, version: Long) {
        synchronized(lock) {
            blacklistMap.clear()
            blacklistMap.putAll(defaultBlacklist)
            for (info in list) {
                val domain = info.getDomain() ?: continue
                blacklistMap[domain] = info.getName()
            }
        }
        MmkvCache.putCollection(list, "gxhdyrtsrt")
        MmkvCache.put(version, "xfhsrtwea")
        MmkvCache.put(System.currentTimeMillis(), "KEY_LAST_VIDEO_BLACKLIST")
    }

    // ---- media type ----

    private val videoExtensions = setOf("mp4", "m3u8", "webm", "mkv", "mov", "flv", "3gp", "avi", "m4v", "ts")

    /**
     * The media type ("m3u8", "mp4", "webm", ...) of url from its Content-Type, or from its
     * extension when the type is generic or missing; null when it is not a video.
     */
    @JvmStatic
    fun detectMediaType(url: String?, contentType: String?): String? {
        val ct = contentType?.lowercase(Locale.US)?.trim()?.removePrefix("[")?.removeSuffix("]") ?: ""
        if (ct.contains("mpegurl")) return "m3u8"
        if (ct.startsWith("video/")) {
            val mime = ct.substringBefore(';').trim()
            return MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) ?: mime.removePrefix("video/")
        }
        if (ct.isEmpty() || ct == "null" || ct.startsWith("application/octet-stream") || ct.startsWith("binary/")) {
            val path = url?.substringBefore('?')?.substringBefore('#') ?: return null
            val ext = path.substringAfterLast('/').substringAfterLast('.', "").lowercase(Locale.US)
            if (ext in videoExtensions) return ext
        }
        return null
    }

    // ---- adding media ----

    /** Records entry for naming its file: the title and, when given, its extension. */
    @JvmStatic
    fun register(entry: MediaEntry, title: String?, ext: String?) {
        if (!title.isNullOrEmpty()) entry.title = title
        if (!ext.isNullOrEmpty() && entry.mimeType.isNullOrEmpty()) entry.mimeType = ext
        val url = entry.mediaUrl ?: return
        pathKeys[url] = entry
    }

    @JvmStatic
    fun registerMedia(entry: MediaEntry, title: String?, ext: String?) = register(entry, title, ext)

    @JvmStatic
    fun addEntry(entry: MediaEntry, title: String?, ext: String?) = register(entry, title, ext)

    @JvmStatic
    fun enqueue(mediaEntry: MediaEntry, title: String?, subfolder: String?) = register(mediaEntry, title, subfolder)

    /**
     * Takes entry for url found on pageUrl; false when url is already known. A new entry bumps
     * the version and publishes it.
     */
    @JvmStatic
    fun submit(url: String, pageUrl: String?, entry: MediaEntry): Boolean {
        synchronized(lock) {
            if (mediaEntries.containsKey(url)) return false
            if (entry.mediaUrl == null) entry.mediaUrl = url
            if (entry.keyword == null) entry.keyword = pageUrl
            mediaEntries[url] = entry
            if (pageUrl != null) sourceByUrl[url] = pageUrl
            pathKeys[url] = entry
            versionSource.version++
        }
        publishVersion()
        return true
    }

    @JvmStatic
    fun addEntry(url: String, pageUrl: String?, entry: MediaEntry): Boolean = submit(url, pageUrl, entry)

    @JvmStatic
    fun enqueue(url: String, pageUrl: String?, entry: MediaEntry): Boolean = submit(url, pageUrl, entry)

    @JvmStatic
    fun store(url: String, pageUrl: String?, entry: MediaEntry): Boolean = submit(url, pageUrl, entry)

    @JvmStatic
    fun addTask(url: String, pageUrl: String?, entry: MediaEntry): Boolean = submit(url, pageUrl, entry)

    @JvmStatic
    fun download(url: String, pageUrl: String?, entry: MediaEntry): Boolean = submit(url, pageUrl, entry)

    @JvmStatic
    fun contains(url: String?): Boolean = url != null && synchronized(lock) { mediaEntries.containsKey(url) }

    /** Stores the headers (JSON) to request url with; loadCached reads them back. */
    @JvmStatic
    fun saveHeaders(url: String, json: String?) {
        if (json == null) urlHeaders.remove(url) else urlHeaders[url] = json
    }

    @JvmStatic
    fun loadCached(url: String): String? = urlHeaders[url]

    /** Requests url (with headers) and makes an entry of it when it is a video; else null. */
    @JvmStatic
    fun fetchMediaEntry(url: String, pageUrl: String?, headers: Map<String, String?>?): MediaEntry? {
        val clean = HashMap<String, String>()
        headers?.forEach { (k, v) -> if (v != null) clean[k] = v }
        val response = HttpClient.requestWithHeaders(url, clean)
        val contentType = (response.headerMap["Content-Type"] as? List<*>)?.firstOrNull()?.toString()
        val type = detectMediaType(response.realUrl, contentType) ?: return null
        val entry = MediaEntry()
        entry.mediaUrl = response.realUrl
        entry.mimeType = type
        entry.keyword = pageUrl
        val length = (response.headerMap["Content-Length"] as? List<*>)?.firstOrNull()?.toString()?.toLongOrNull()
        if (length != null) entry.contentLength = length
        if (clean.isNotEmpty()) saveHeaders(response.realUrl, GsonProvider.gson().toJson(clean))
        return entry
    }

    /**
     * Queues url (found on pageUrl) to be probed: when it answers as a video it is taken as a new
     * entry and a SnifferEvent is posted for the page.
     */
    @JvmStatic
    fun enqueue(url: String, pageUrl: String?) {
        if (contains(url) || queuedUrls.putIfAbsent(url, pageUrl ?: "") != null) return
        val job = scope.launch(start = CoroutineStart.LAZY) {
            try {
                val entry = fetchMediaEntry(url, pageUrl, null) ?: return@launch
                checkedUrls[url] = pageUrl ?: ""
                resolvedUrls[url] = entry.mediaUrl ?: url
                register(entry, titles[pageUrl ?: ""], null)
                if (submit(entry.mediaUrl ?: url, pageUrl, entry)) {
                    EventBus.get(SnifferEvent::class.java.name).post(SnifferEvent(pageUrl))
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                queuedUrls.remove(url)
                activeDownloads.remove(url)
            }
        }
        activeDownloads[url] = job
        job.start()
    }

    @JvmStatic
    fun addVideo(url: String, pageUrl: String?) = enqueue(url, pageUrl)

    /** Takes a page's video found by the page's script (a VOD): url, cover image and name. */
    @JvmStatic
    fun saveVod(pageUrl: String?, url: String, image: String?, name: String?) {
        val type = detectMediaType(url, null) ?: "mp4"
        val entry = MediaEntry()
        entry.mediaUrl = url
        entry.thumbnailUrl = image
        entry.title = name
        entry.mimeType = type
        register(entry, name, type)
        if (submit(url, pageUrl, entry)) {
            EventBus.get(SnifferEvent::class.java.name).post(SnifferEvent(pageUrl))
        }
    }

    /** The page script found a playlist (JSON of the video) for videoUrl: sniff it. */
    @JvmStatic
    fun parsePlaylistManifest(videoUrl: String, playlistUrl: String) {
        scope.launch {
            if (playlistUrl.startsWith("http")) enqueue(playlistUrl, videoUrl)
            else VideoUrlSniffer(playlistUrl, videoUrl).run()
        }
    }

    /** Stops the probes still queued for the page being left. */
    @JvmStatic
    fun clearPending() {
        for (job in activeDownloads.values) job.cancel()
        activeDownloads.clear()
        queuedUrls.clear()
    }

    /** A different site is open: forgets its media and publishes the change. */
    @JvmStatic
    fun notifyCleared() {
        synchronized(lock) {
            mediaEntries.clear()
            sourceByUrl.clear()
            pendingMediaInfo.clear()
            versionSource.version++
        }
        publishVersion()
    }

    private fun publishVersion() {
        scope.launch(Dispatchers.Main) {
            try {
                @Suppress("UNCHECKED_CAST")
                val job = PublishVersionCoroutine(null) as suspend CoroutineScope.() -> Unit
                job(this)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    // ---- the names the sniffer continuations use (they import this object as FindResultListener) ----

    val knownUrls: LinkedHashMap<String, MediaEntry> get() = mediaEntries

    val savedKeywords: MutableMap<String, String?> get() = keywordByUrl

    @JvmStatic
    fun mimeFor(url: String?, contentType: String?): String? = detectMediaType(url, contentType)

    @JvmStatic
    fun mimeExtension(url: String?, contentType: String?): String? = detectMediaType(url, contentType)

    @JvmStatic
    fun applyTitle(entry: MediaEntry, title: String?, ext: String?) = register(entry, title, ext)

    @JvmStatic
    fun storeEntry(url: String, pageUrl: String?, entry: MediaEntry): Boolean = submit(url, pageUrl, entry)

    @JvmStatic
    fun publish(url: String, pageUrl: String?, entry: MediaEntry): Boolean = submit(url, pageUrl, entry)

    /**
     * Probes url again for keyword; the result keeps the title, cover and sources of entry when
     * one is given. Null when url does not answer as a video.
     */
    @JvmStatic
    fun fetchEntry(url: String, keyword: String?, entry: MediaEntry?): MediaEntry? {
        val headers = loadCached(url)?.let {
            GsonProvider.gson().fromJson<Map<String, String?>>(it, object : TypeToken<Map<String, String?>>() {}.type)
        }
        val fresh = fetchMediaEntry(url, keyword, headers) ?: return null
        if (entry != null) {
            fresh.title = entry.title
            fresh.thumbnailUrl = entry.thumbnailUrl
            fresh.sources = entry.sources
            fresh.referer = entry.referer
        }
        return fresh
    }
}
