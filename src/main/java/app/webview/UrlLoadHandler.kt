/*
 * Examines each URL the web view loads and passes likely video URLs to DownloadManager. It skips
 * repeats per site via loadedUrls and resets the collected state when the site changes. It tries
 * sniffVideoUrl first and falls back to a file-extension check.
 */
package app.webview

import android.util.Log
import android.webkit.WebView
import app.billing2.UrlUtils
import app.size.SizeChooser
import app.history.storage.DownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

suspend fun VideoWebViewClient.handleUrlLoad(url: String?, view: WebView?) {
    try {
        val rawUrl = url ?: return
        var pageUrl: String? = null
        // WebView must be read on the main thread, hence the switch before reading its url.
        withContext(Dispatchers.Main) {
            pageUrl = view?.url
        }
        val resolvedUrl = pageUrl ?: return
        if (!UrlUtils.hasValidPort(resolvedUrl)) return

        val host = UrlUtils.getRegistrableDomain(currentUrl)
        // A new site resets what has been collected so far
        if (lastSource != host) {
            loadedUrls.clear()
            lastSource = host
            DownloadManager.queuedUrls.clear()
            DownloadManager.checkedUrls.clear()
            DownloadManager.resolvedUrls.clear()
            DownloadManager.notifyCleared()
        }
        if (SizeChooser.matches(lastSource) && SizeChooser.matches(resolvedUrl)) return
        if (loadedUrls.contains(rawUrl)) return

        // Marked as seen before sniffing, so a URL is examined once per site even if the checks
        // below fail.
        loadedUrls.add(rawUrl)
        if (sniffVideoUrl(rawUrl, resolvedUrl, view, HashMap()) == true) return
        if (UrlUtils.isVideoUrl(UrlUtils.getSafeExtension(UrlUtils.getLastPathSegment(rawUrl)))) {
            if (VideoWebViewClient.shouldSkipStream(this@handleUrlLoad, rawUrl, resolvedUrl)) return
            DownloadManager.addVideo(rawUrl, resolvedUrl)
            return
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates; any other failure is only logged.
        throw e
    } catch (e: Throwable) {
        Log.w("VideoWebViewClient", "Failed to examine loaded URL", e)
    }
}
