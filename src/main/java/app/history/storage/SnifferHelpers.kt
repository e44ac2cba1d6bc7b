package app.history.storage

import app.billing2.CodeResult
import app.billing2.HttpClient
import app.billing2.UrlRequest
import app.billing2.UrlUtils

/*
 * Helpers the page-video parsers of this package use over the app's network and URL helpers.
 */

/** The address that answered (after redirects). */
val UrlRequest.url: String
    get() = realUrl

/** The response headers, each name with its values. */
@Suppress("UNCHECKED_CAST")
val UrlRequest.headers: Map<String, List<String>>
    get() = headerMap as Map<String, List<String>>

/** The page at [url] as text, fetched for the page [via] (with that site's stored headers). */
suspend fun HttpClient.fetchPage(url: String, via: String?): CodeResult = fetchStringWithFallback(url, via)

/** [relative] resolved against [base] (an absolute [relative] stays as it is). */
fun UrlUtils.resolveUrl(base: String, relative: String): String =
    try {
        java.net.URI(base).resolve(relative).toString()
    } catch (e: Exception) {
        relative
    }

/** The file name of [url]; empty for no address. */
fun UrlUtils.getFileNameFromUrl(url: String?): String = if (url == null) "" else getFileNameFromUrl(url)

/** The last path segment of [url]; empty for no address. */
fun UrlUtils.getLastPathSegment(url: String?): String = if (url == null) "" else getLastPathSegment(url)

/** Stores [value] under [key] when both are known (a parsed entry may lack its address). */
operator fun MutableMap<String, String>.set(key: String?, value: String?) {
    if (key != null && value != null) put(key, value)
}

/** A page's media, found by its script, as the parsers reach the sniffer's store (DownloadManager). */
typealias App = DownloadManager

/** Takes [entry] for [url] found on [pageUrl]; false when url is already known. */
fun DownloadManager.startDownload(url: String, pageUrl: String?, entry: MediaEntry): Boolean = submit(url, pageUrl, entry)

/** The page each media address was found on. */
val DownloadManager.pageByUrl: java.util.concurrent.ConcurrentHashMap<String, String>
    get() = pageUrls

/** Keeps the request headers ([json]) a media address must be fetched with. */
fun DownloadManager.savePlaylist(url: String, json: String?) = saveHeaders(url, json)

/** The request headers (JSON) stored for [pageUrl], if any. */
fun DownloadManager.fetchJson(pageUrl: String): String? = loadCached(pageUrl)

/** The media type of [url] from its Content-Type, or null when it is not a video. */
fun DownloadManager.resolveMimeType(url: String?, contentType: String?): String? = detectMediaType(url, contentType)

/** [url] requested (redirects followed) with the default headers. */
fun HttpClient.fetch(url: String): UrlRequest = request(url)

/** [url] requested (redirects followed) with the default headers, to see what it answers. */
fun HttpClient.probe(url: String): UrlRequest = request(url)

/** [url] requested (redirects followed) with [headers]. */
fun HttpClient.load(url: String, headers: Map<String, String>?): UrlRequest = requestWithHeaders(url, headers)

/** The HLS playlist reader, under the name the parsers use. */
val app.download2.HlsDownloader.Companion.downloader: app.download2.HlsHelper
    get() = helper

/** Gson's fromJson under its minified name. */
fun <T> com.google.gson.Gson.d(json: String?, type: java.lang.reflect.Type): T? = fromJson(json, type)

/** The token's type (TypeToken.getType) under its minified name. */
val StringMapToken.b: java.lang.reflect.Type
    get() = type

/** The page an entry was found on (its keyword), under the name the parsers set. */
var MediaEntry.sourceUrl: String?
    get() = keyword
    set(value) {
        keyword = value
    }

/** The HLS playlist's variants, with the probe source named as the parsers name it. */
fun app.download2.HlsHelper.loadPlaylist(
    url: String?,
    referer: String?,
    probeSource: app.webview.ProbeSource,
    refresh: Boolean
): ArrayList<MediaEntry>? = loadPlaylist(url, referer, source = probeSource, refresh = refresh)

/** Keeps a page script's data ([map], e.g. its request details) for the page [keyword]. */
fun DownloadManager.storeSources(keyword: String, map: Map<*, *>?) {
    if (map != null) save(keyword, com.google.gson.Gson().toJson(map))
}

/** Refreshes the list of sites the sniffer leaves alone (RefreshBlacklistCoroutine) and the stored data. */
suspend fun DownloadManager.refreshSources() {
    kotlinx.coroutines.coroutineScope {
        @Suppress("UNCHECKED_CAST")
        val job = RefreshBlacklistCoroutine(null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
        job(this)
    }
    ensureLoaded()
}
