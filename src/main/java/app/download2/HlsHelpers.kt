package app.download2

import app.billing2.HttpClient
import app.billing2.UrlUtils
import app.core2.DownloadFileInfo
import java.io.File
import java.net.URI

/** A playlist fetched by the HLS job: the HTTP status and the body text. */
class PlaylistResponse(val code: Int, val body: String)

/**
 * Fetches [url] as text for the HLS job. The request carries the headers the browser stored for
 * that address (HttpClient reads them from the download manager's cache), so [headers] is only
 * the caller's copy of them.
 */
suspend fun HttpClient.get(url: String, headers: Any?): PlaylistResponse {
    val result = fetchStringWithFallback(url, null)
    return PlaylistResponse(result.code, result.result)
}

/** Saves [url] to [file] (an init segment or key of an HLS stream). */
suspend fun HttpClient.download(url: String, file: File, cleanWhenFinish: Boolean) =
    downloadToFile(url, file, cleanWhenFinish)

/** Whether [uri] is a full address (http, https or file) rather than one relative to its playlist. */
fun UrlUtils.isAbsoluteUrl(uri: String): Boolean {
    val lower = uri.trim().lowercase()
    return lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("file://")
}

/**
 * [ref] resolved against [base] as a browser resolves a link, e.g. "seg1.ts" against
 * "https://h/v/index.m3u8" gives "https://h/v/seg1.ts"; an absolute [ref] or a missing base gives
 * [ref] itself.
 */
fun UrlUtils.resolveUrl(base: String?, ref: String): String {
    if (base.isNullOrEmpty() || isAbsoluteUrl(ref)) return ref
    return try {
        URI(base).resolve(ref.trim()).toString()
    } catch (e: Exception) {
        val dir = base.substringBefore('?').substringBeforeLast('/')
        if (ref.startsWith("/")) "$dir$ref" else "$dir/$ref"
    }
}

/** The last path segment of a playlist line (address or path), without its query, e.g. "seg1.ts". */
fun UrlUtils.getFileName(line: String): String =
    line.substringBefore('?').substringBefore('#').substringAfterLast('/')

/** The extension of a file name or path, without the dot ("ts" for "seg1.ts"); empty when it has none. */
fun UrlUtils.getExtension(name: String): String {
    val last = name.substringAfterLast('/')
    val dot = last.lastIndexOf('.')
    return if (dot < 0 || dot == last.length - 1) "" else last.substring(dot + 1)
}

/** The file name an address names (UrlUtils.getFileNameFromUrl). */
fun UrlUtils.fileNameFromUrl(url: String): String = getFileNameFromUrl(url)

// An HLS download's record (m3u8downloadfile) under the names the HLS job uses.

/** The download's folder (the dir column). */
var DownloadFileInfo.dirPath: String?
    get() = dir
    set(value) {
        dir = value
    }

/** Segments on disk so far (tsCompleteSize). */
var DownloadFileInfo.downloadedCount: Int?
    get() = tsCompleteSize
    set(value) {
        tsCompleteSize = value
    }

/** Segments the playlists list (tsSize). */
var DownloadFileInfo.totalCount: Int?
    get() = tsSize
    set(value) {
        tsSize = value
    }

/** Bytes of the whole stream as far as known (fileSize). */
var DownloadFileInfo.totalSize: Long?
    get() = fileSize
    set(value) {
        fileSize = value
    }

/** Bytes on disk so far (currentSize). */
var DownloadFileInfo.downloadedSize: Long?
    get() = currentSize
    set(value) {
        currentSize = value
    }

/** The stream's length in milliseconds (duration). */
var DownloadFileInfo.durationMs: Long?
    get() = duration
    set(value) {
        duration = value
    }

// A download row (downloadfile) under the names the HLS job uses.

/** The file's full size in bytes (contentLength). */
var app.core2.MediaItem.totalSize: Long
    get() = contentLength
    set(value) {
        contentLength = value
    }

/** Bytes written so far (downloadSize). */
var app.core2.MediaItem.downloadedSize: Long
    get() = downloadSize
    set(value) {
        downloadSize = value
    }

/** The address the stream is downloaded from (url). */
val app.core2.MediaItem.sourceUrl: String?
    get() = url

/** The request headers the browser saw for the stream's address (as the download manager keeps them). */
val app.core2.MediaItem.headers: String?
    get() = url?.let { app.history.storage.DownloadManager.loadCached(it) }

/** The HLS records' DAO (m3u8downloadfile). */
fun com.tools.web.hi.browser.db.BrowserDB.hlsDao(): app.core2.DownloadDao = getHeaderHistoryDao()

/** Saves an HLS record again (the DAO's insert replaces the row with the same id). */
fun app.core2.DownloadDao.update(info: DownloadFileInfo) = insert(info)

/** Saves an HLS record, new or not. */
fun app.core2.DownloadDao.upsert(info: DownloadFileInfo) = insert(info)

/** Saves a download row's changes. */
fun app.core2.DownloadTaskDao.update(item: app.core2.MediaItem) = updateTask(item)

/** The folder (by site) a download is grouped in; kept in the row's path field. */
var app.core2.MediaItem.groupName: String?
    get() = path
    set(value) {
        path = value
    }

/** The recorded request headers by address (header_history). */
fun com.tools.web.hi.browser.db.BrowserDB.siteInfoDao(): HeaderHistoryStore = HeaderHistoryStore

/** The recorded headers as JSON ("" when none were stored). */
val app.core2.HeaderHistory.info: String
    get() = headerJson ?: ""
