/*
 * Screens one resource request seen while a page loads and records it as a possible video. It goes
 * on only for a valid page url other than about:blank, a known loader url and a resource Uri in
 * outerRef. Moving to another registrable domain clears every collected url, cancels sniffing and
 * notifies. Each resource url is then handled once per domain and announced with
 * ResourceFoundEvent. It is offered to sniffVideoUrl and, if unclaimed with a video extension,
 * added to DownloadManager unless shouldSkipStream objects. Any exception ends the step silently.
 */
package app.webview

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.billing2.UrlUtils
import app.binding.TextBindingAdapters
import app.events.ResourceFoundEvent
import app.history.storage.DownloadManager
import app.launcher.BrowserHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShouldOverrideUrlCoroutine(
    private val loader: VideoWebViewClient,
    private val outerRef: Ref.ObjectRef<*>,
    private val view: WebView,
    private val request: WebResourceRequest?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            val urlRef = Ref.ObjectRef<Any?>()
            // WebView.url must be read on the main thread, hence the switch for this one read.
            withContext(Dispatchers.Main) {
                urlRef.element = view.url
            }
            if (urlRef.element == "about:blank") return
            if (!UrlUtils.isValidWebUrl(urlRef.element as String)) return
            val currentUrl = loader.currentUrl ?: return
            if (outerRef.element == null) return
            val source = UrlUtils.getRegistrableDomain(urlRef.element as String)
            // Domains are compared, not full urls: example.com/a followed by example.com/b keeps
            // the gathered lists.
            val sameSource = loader.lastSource == source
            val urls = loader.loadedUrls
            // A different site is open now: drop everything gathered for the previous one.
            if (!sameSource) {
                urls.clear()
                DownloadManager.queuedUrls.clear()
                DownloadManager.checkedUrls.clear()
                DownloadManager.resolvedUrls.clear()
                loader.blockedUrls.clear()
                DownloadManager.sniffJob?.cancel(null)
                DownloadManager.urlHeaders.clear()
                DownloadManager.notifyCleared()
                loader.lastSource = source
            }
            if (BrowserHelper.isEmptyValue(loader.lastSource) || BrowserHelper.isEmptyValue(currentUrl)) return
            if (urls.contains((outerRef.element as Uri).toString())) return
            urls.add((outerRef.element as Uri).toString())
            TextBindingAdapters.eventChannel(ResourceFoundEvent::class.java.name).post(ResourceFoundEvent(urlRef.element as String?))
            val urlString = (outerRef.element as Uri).toString()
            val lastSegment = UrlUtils.getLastPathSegment(urlString)
            val extension = UrlUtils.getSafeExtension(lastSegment)
            // A resource without an extension is judged by sniffVideoUrl alone (below).
            val uriString = outerRef.element.toString()
            val currentUrlString = urlRef.element.toString()
            // A null request or null headers gives an empty map.
            val headers: MutableMap<String?, String?> = HashMap<String?, String?>().apply {
                request?.requestHeaders?.let { putAll(it) }
            }
            val sniffed = loader.sniffVideoUrl(uriString, currentUrlString, view, headers)
            // True means sniffVideoUrl took the resource; false or null falls through to the
            // extension check.
            if (sniffed == true) return
            if (UrlUtils.isVideoUrl(extension)) {
                val originalUrl = outerRef.element.toString()
                if (VideoWebViewClient.shouldSkipStream(loader, originalUrl, urlRef.element.toString())) return
                DownloadManager.addVideo(urlString, urlRef.element.toString())
            }
        } catch (_: Throwable) {
        }
    }
}
