/*
 * Refreshes a stored entry's playlist. It fetches the entry for the url and keyword, then loads
 * sources through HlsDownloader and replaces entry.sources. It stores the entry back and posts a
 * SnifferEvent on the keyword's channel only when the store succeeds.
 */
package app.history.storage

import app.binding.TextBindingAdapters
import app.download2.HlsDownloader
import app.webview.ProbeSource
import app.billing2.UrlUtils
import app.events.SnifferEvent
import app.history.storage.DownloadManager as FindResultListener

suspend fun resolveMediaContinuation(url: String, keyword: String, needUpdate: Boolean) {
    var entry: MediaEntry? = null
    if (!needUpdate) {
        return
    }
    entry = FindResultListener.fetchEntry(url, keyword, entry)
    if (entry == null) {
        return
    }
    val mediaUrl = entry.mediaUrl ?: return
    // If the entry has no referer, the last path segment of the media URL is used.
    val referer = entry.referer ?: UrlUtils.getLastPathSegment(mediaUrl)
    val newSources = HlsDownloader.downloader.loadPlaylist(
        mediaUrl, referer, ProbeSource.SNIFFER, false
    )
    // Keep the referer of the first newly loaded source
    if (newSources != null && newSources.isNotEmpty()) {
        entry.referer = newSources[0].referer
    }
    // sources is overwritten even when loading returns null or an empty list, which drops any
    // earlier sources.
    entry.sources = newSources
    if (FindResultListener.storeEntry(mediaUrl, keyword, entry)) {
        TextBindingAdapters.channel(SnifferEvent::class.java.name).post(SnifferEvent(keyword))
    }
}
