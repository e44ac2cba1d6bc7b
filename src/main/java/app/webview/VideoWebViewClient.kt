/*
 * Drives a browser tab's WebView: it sends non-web links to other apps, serves bundled assets,
 * filters resource requests and hands them to background tasks, and picks out media URLs for
 * download by host. The page lifecycle callbacks keep per-page state in step. onPageStarted
 * records currentUrl and clears the per-page sets and download queues, doUpdateVisitedHistory
 * records the lastUrl that sniffVideoUrl later matches against, and onPageFinished closes the
 * timing begun at start. Certificate errors go through a single confirmation dialog whose
 * callbacks settle every queued handler, and hosts the user accepts skip the dialog afterwards.
 * Network failures show an overlay, found by a shared view id, that the next page start hides.
 */
package app.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import app.bus.EventBus as RxBus
import app.dialogs.ConfirmDialog
import app.tasks.CallbackRunnable as QualitySelector
import kotlinx.coroutines.MainScope
import app.common.bind.NullableLiveData
import app.events.SnifferEvent
import app.webview.WebViewHolder
import androidx.webkit.WebViewAssetLoader as AssetLoader
import app.util.AppHelpers
import app.sharing.events.ShareAndTrackUtils
import app.webstore.ButtonClickCallback
import app.text.util.TextHelper
import app.analytics3.AnalyticsManager
import uk.DialogDefaults
import kotlinx.coroutines.Dispatchers
import app.history.storage.DownloadManager
import app.history.storage.VideoSniffer
import xl.CoroutineLauncher
import app.ui.ClickDispatcher
import app.billing2.AppUtils
import app.billing2.UrlUtils
import androidx.core.view.children

import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication

import java.io.ByteArrayInputStream
import java.util.Objects

import kotlin.jvm.internal.Ref

/**
 * The holder supplies the script state that each intercepted request passes to
 * injectPageIfBundled.
 */
class VideoWebViewClient(val injector: WebViewHolder) : WebViewClient() {
    /**
     * The one certificate dialog on screen; while it is non-null, further SSL errors only join
     * pendingHandlers instead of opening a second dialog.
     */
    var sslDialog: ConfirmDialog? = null
    var listener: WebViewCallbacks? = null
    /**
     * Set by doUpdateVisitedHistory on every history update, including to null; sniffVideoUrl's
     * last branch reads it as the page a stream must belong to, and a change in it marks a newly
     * visited URL.
     */
    var lastUrl: String? = null
    /**
     * Set in onPageStarted for every page, about:blank included; while it is null, sniffVideoUrl
     * returns false at once and doUpdateVisitedHistory skips its per-host hooks.
     */
    var currentUrl: String? = null
    /**
     * Registrable domain of the page that last requested the bundled guide video.
     */
    var lastSource: String? = null
    val assetLoader: AssetLoader = app.state.TabManager.assetLoader
    /**
     * SSL handlers awaiting the user's answer; the dialog callbacks proceed or cancel each one and
     * then empty the list.
     */
    val pendingHandlers: MutableList<SslErrorHandler> = ArrayList<SslErrorHandler>()
    /**
     * Cleared together with loadedUrls at each non-blank page start, so entries only ever describe
     * the current page.
     */
    val blockedUrls: MutableSet<String> = HashSet<String>()
    val flowState: NullableLiveData<Boolean> = NullableLiveData<Boolean>(false)
    /**
     * -1 until the first page start, then the elapsed-realtime of the latest non-blank start, then
     * null once onPageFinished has counted that load; because the initial value is non-null, a
     * finish with no prior start still counts once.
     */
    var pageStartTime: Long? = -1L
    val loadedUrls: MutableSet<String> = HashSet<String>()

    /** Hosts whose certificate errors the user chose to pass over (for this WebView's life). */
    val sslAcceptedHosts: MutableSet<String> = HashSet<String>()

    /**
     * Starts LoadTrustHostsTask on the application scope once per client, without waiting for it
     * to finish.
     */
    init {
        CoroutineLauncher.launch(AppUtils.applicationScope, null, null, LoadTrustHostsTask(null), 3)
    }

    var lastTitle = ""

    /**
     * Legacy callback, fired for any failing load; every error it sees goes to showErrorOverlay,
     * which acts on only three codes.
     */
    override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(webView, errorCode, description, failingUrl)
        showErrorOverlay(webView, errorCode, description)
    }

    /**
     * Returning true keeps the WebView from loading the URL; handleExternalUrl decides first, and
     * the default behaviour applies only when it declines.
     */
    override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return handleExternalUrl(webView, url) || super.shouldOverrideUrlLoading(webView, request)
    }

    /**
     * Unlike the legacy overload, only main-frame failures reach the overlay, so a failing image
     * or script does not cover the page.
     */
    override fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        val msg: String?
        super.onReceivedError(webView, request, error)
        if (request != null && request.isForMainFrame) {
            val errorCode = error?.errorCode
            msg = if (error != null) error.description?.toString() else null
            showErrorOverlay(webView, errorCode, msg)
        }
    }

    /**
     * Older string-URL overload with the same delegation as the request-based one.
     */
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        return handleExternalUrl(webView, url) || super.shouldOverrideUrlLoading(webView, url)
    }

    /**
     * Returns true when the URL falls under a host rule treated as handled (some branches also
     * enqueue a download or start a task), false when no rule matches, and false at once while
     * currentUrl is null. Rules run in order and the first match returns. Several conditions read
     * a && b || c, which Kotlin groups as (a && b) || c, so a match on videoUrl alone is enough
     * even when currentPageUrl is null.
     */
    suspend fun sniffVideoUrl(videoUrl: String, currentPageUrl: String?, webView: WebView?, headers: MutableMap<String?, String?>): Any? {
        val parentPageUrl = currentUrl ?: return false
        val host = Uri.parse(currentPageUrl).host
        if ((videoUrl.contains("fbcdn.net/v/", false) || videoUrl.contains("fbcdn.net/o1/v/", false))
            && videoUrl.contains(".mp4?", false)) {
            return true
        }
        if (currentPageUrl != null && currentPageUrl.contains("dailymotion.com", false)) {
            DownloadManager.enqueue(videoUrl, currentPageUrl)
            return true
        }
        if (currentPageUrl != null && currentPageUrl.contains("espn.com", false)) {
            ShareAndTrackUtils.checkWatchVod(videoUrl, currentPageUrl)
            return true
        }
        if (videoUrl.contains("player.vimeo.com", false) && videoUrl.contains("/config", false)) {
            return VideoSniffer.sniffUrl(videoUrl, currentPageUrl)
        }
        if (videoUrl.contains("douyin", false) && videoUrl.contains("video", false)) {
            // Header entries with a null key or value are dropped before the map is passed on as a
            // non-null Map<String, String>.
            return AppHelpers.DEFAULT.downloadVideoIfNeeded(videoUrl, currentPageUrl, headers.filter { it.key != null && it.value != null } as Map<String, String>)
        }
        if (videoUrl.contains("tiktok", false) && videoUrl.contains("video", false)) {
            return true
        }
        if (videoUrl.contains("twimg", false) && videoUrl.contains("video", false)) {
            return true
        }
        if (host != null && arrayOf("x.com", "twitter.com").contains(host)) {
            return true
        }
        if (currentPageUrl != null && currentPageUrl.contains("ted.com", false)) {
            // On this host only playlist (m3u8) URLs are enqueued, yet every resource counts as
            // handled.
            if (videoUrl.contains("m3u8", false)) {
                DownloadManager.enqueue(videoUrl, currentPageUrl)
            }
            return true
        }
        if (currentPageUrl != null && currentPageUrl.contains("eporner.com", false)) {
            DownloadManager.enqueue(videoUrl, currentPageUrl)
            return true
        }
        if (currentPageUrl != null && currentPageUrl.contains("noodlemagazine.com", false)) {
            return true
        }
        if (currentPageUrl != null && currentPageUrl.contains("instagram.com", false)) {
            return true
        }
        if (currentPageUrl != null && currentPageUrl.contains("xnxx.com", false)
            || videoUrl.contains("xnxx.com", false) || videoUrl.contains("xnxx-cdn.com", false)) {
            return true
        }
        if (videoUrl.contains("xhamster", false) || videoUrl.contains("xhday.com", false) || parentPageUrl.contains("xhamster", false)) {
            return true
        }
        if (videoUrl.contains("xvideos", false)) {
            return true
        }
        if (currentPageUrl != null && currentPageUrl.contains("spankbang", false)) {
            return true
        }
        if (currentPageUrl != null && currentPageUrl.contains("youjizz.com", false) || videoUrl.contains("youjizz.com", false)) {
            return true
        }
        if (currentPageUrl != null && currentPageUrl.contains("pornhub.com", false) || videoUrl.contains("pornhub.com", false)) {
            return true
        }
        if (currentPageUrl != null && currentPageUrl.contains("redtube.com", false) || videoUrl.contains("redtube.com", false)) {
            return true
        }
        if (currentPageUrl != null && currentPageUrl.contains("tnaflix.com", false) || videoUrl.contains("tnaflix.com", false)) {
            // The QualitySelector runnable is posted only for mp4 URLs when a WebView is present,
            // so it runs later on the UI thread.
            if (videoUrl.contains(".mp4?", false) && webView != null) {
                val runnable = QualitySelector(webView, 9)
                webView.post(runnable)
            }
            return true
        }
        val sniffer = AnalyticsManager.instance
        // For this host a playlist returns false and so counts as unhandled, an mp4 goes to
        // sniffMp4Stream, and anything else moves on to the following rules.
        if (currentPageUrl != null && currentPageUrl.contains("teenxy.com", false) || videoUrl.contains("teenxy.com", false)) {
            if (videoUrl.contains(".m3u8", false)) {
                return false
            }
            if (videoUrl.contains(".mp4", false)) {
                sniffer.sniffMp4Stream(videoUrl, currentPageUrl)
                return true
            }
        }
        if (currentPageUrl != null && currentPageUrl.contains("teenxy.com", false) || videoUrl.contains("teenxy.com", false)) {
            if (videoUrl.contains(".m3u8", false)) {
                return false
            }
            if (videoUrl.contains(".mp4", false)) {
                sniffer.sniffMp4Stream(videoUrl, currentPageUrl)
                return true
            }
        }
        if (currentPageUrl != null && currentPageUrl.contains("sexallarab.com", false) || videoUrl.contains("sexallarab.com", false)) {
            // The cast assumes sendIfChanged yields a Boolean; when it is true,
            // injectPlaylistScript runs in a coroutine on the application scope rather than within
            // this call.
            val formHandler = TextHelper.DEFAULT.sendIfChanged(currentPageUrl, headers) as Boolean
            if (formHandler) {
                val injector: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { injectPlaylistScript(webView) }
                CoroutineLauncher.launch(AppUtils.applicationScope, null, null, injector, 3)
            }
            return true
        }
        val candidateUrl = lastUrl
        // Last resort: when the last visited URL is a video page of this host, a stream is queued
        // only if its path names that page's id and its query has a sec parameter. Example: a page
        // ending /video/x8abc gives the id x8abc, so a URL containing
        // manifest/video/x8abc.m3u8?sec=… with a video extension is queued after earlier pending
        // items are cleared; any other URL still returns true.
        if (candidateUrl != null && candidateUrl.contains("dailymotion.com", false) && candidateUrl.contains("/video", false)) {
            val expectedVideoId = Uri.parse(candidateUrl)
            val videoUri = Uri.parse(videoUrl)
            val expectedId = expectedVideoId.lastPathSegment
            val path = videoUri.path
            val hasValidPath = path != null && path.contains("manifest/video/$expectedId.m3u8", false)
            val hasSecurityHash = hasValidPath && videoUri.queryParameterNames.contains("sec")
            val extension = UrlUtils.getSafeExtension(UrlUtils.getLastPathSegment(videoUrl))
            if (UrlUtils.isVideoUrl(extension) && hasSecurityHash) {
                DownloadManager.clearPending()
                DownloadManager.enqueue(videoUrl, candidateUrl)
            }
            return true
        }
        return false
    }

    /**
     * Runs for each navigation added to history. The current title is stored in
     * DownloadManager.titles, keyed by webView.url as read before lastUrl changes. The hooks below
     * fire only when url differs from lastUrl and a page has already started.
     */
    override fun doUpdateVisitedHistory(webView: WebView, url: String?, isReload: Boolean) {
        val activity = webView.title
        val oldUrl = webView.url
        if (!activity.isNullOrEmpty() && !oldUrl.isNullOrEmpty()) {
            DownloadManager.titles[oldUrl] = activity
        }
        if (url != null && currentUrl != null && url != lastUrl) {
            val host = Uri.parse(url).host
            // Posts a SnifferEvent on the bus registered under the event class name, for exact
            // host matches only.
            if (host != null && arrayOf("x.com", "twitter.com").contains(host)) {
                RxBus.get(SnifferEvent::class.java.name).post(SnifferEvent(url))
            }
            // Video pages of this host start RegisterJsBridgeTask in the background.
            if (url.contains("dailymotion.com", false) && url.contains("/video", false)) {
                val coroutine = RegisterJsBridgeTask(url, null)
                CoroutineLauncher.launch(AppUtils.applicationScope, null, null, coroutine, 3)
            }
        }
        // Updated on every call, even when url repeats or is null, so the next call compares
        // against this value.
        lastUrl = url
        webView.url
    }


    /**
     * Runs for every sub-resource; handleUrlLoad is launched on the application scope so the
     * callback returns without waiting.
     */
    override fun onLoadResource(webView: WebView?, url: String?) {
        CoroutineLauncher.launch(AppUtils.applicationScope) { handleUrlLoad(url, webView) }
        super.onLoadResource(webView, url)
    }

    /**
     * The URL goes to the listener's onConsoleMessage. pageCount rises once per load: the first
     * non-blank finish after a start sees a non-null pageStartTime, counts, and nulls it, so
     * repeated finish callbacks for the same load add nothing.
     */
    override fun onPageFinished(view: WebView, url: String) {
        listener?.onConsoleMessage(url)
        if (pageStartTime != null && "about:blank" != url) {
            pageCount++
            SystemClock.elapsedRealtime()
            pageStartTime!!
            pageStartTime = null
        }
    }

    /**
     * Order matters. The overlay is hidden and progress reset before the about:blank early return,
     * so a blank page also clears a shown error. Only real pages then clear the per-page sets,
     * cancel streamJob and pending downloads, increment loadCount and record the start time that
     * onPageFinished uses.
     */
    override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
        // The active tab's title is set to the URL while the page starts.
        val tab = app.state.TabManager.activeTab
        if (tab != null) {
            tab.title = url
        }
        val parent = webView.parent
        if (parent != null) {
            (parent as ViewGroup).children.firstOrNull { it.id == 1900871 }?.let {
                it.visibility = View.GONE
            }
        }
        if (listener != null) {
            listener?.onProgressChanged(1, 0, 0)
        }
        val equals = "about:blank" == url
        this.currentUrl = url
        if (equals) {
            listener?.onPageStarted(url)
            return
        }
        // Any page other than the bundled guide page clears GuideState.enteredDemo.
        if (!url.contains("https://appassets.androidplatform.net/assets/guide/index.html", false)) {
            guide.GuideState.enteredDemo = false
        }
        blockedUrls.clear()
        loadedUrls.clear()
        DownloadManager.streamJob?.cancel(null)
        DownloadManager.activeDownloads.clear()
        DownloadManager.clearPending()
        listener?.onPageStarted(url)
        loadCount++
        pageStartTime = SystemClock.elapsedRealtime()
    }

    override fun onReceivedHttpError(webView: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(webView, request, errorResponse)
    }

    /**
     * Decides each certificate error: a host already accepted proceeds at once; otherwise the
     * handler waits in pendingHandlers for the single dialog's answer.
     */
    override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, error: SslError?) {
        if (webView != null && handler != null) {
            val activity = webView.context
            val fragmentActivity = activity as? FragmentActivity
            if (fragmentActivity != null) {
                val target = error?.url
                // The host comes from the error's URL; when the URL or host is null, the dialog is
                // always shown and the choice is not remembered.
                val targetHost = target?.let { Uri.parse(it).host }
                if (targetHost != null && sslAcceptedHosts.contains(targetHost)) {
                    handler.proceed()
                } else {
                    val dialog = sslDialog
                    if (dialog == null) {
                        val dialogInstance = ConfirmDialog()
                        dialogInstance.appName = config.AppInfo.appName
                        // A null error maps to -1, which falls into the generic
                        // invalid-certificate text, as does any code outside the four named ones.
                        val primaryError = if (error != null) error.primaryError else -1
                        val context = BaseApplication.getContext()
                        val descId = when (primaryError) {
                            0 -> R.string.ssl_error_not_yet_valid
                            1 -> R.string.ssl_error_expired
                            2 -> R.string.ssl_error_idmismatch
                            3 -> R.string.ssl_error_untrusted
                            else -> R.string.ssl_error_invalid
                        }
                        val description = context.getString(descId)
                        dialogInstance.description = description
                        // Back out: every waiting certificate error is refused and the page stops.
                        dialogInstance.onCancelCallback = {
                            pendingHandlers.forEach { it.cancel() }
                            pendingHandlers.clear()
                            sslDialog = null
                            webView.stopLoading()
                        }
                        // Continue anyway: every waiting certificate error is accepted.
                        dialogInstance.onContinueCallback = {
                            // The user chose to go on: later certificate errors of this host pass.
                            if (targetHost != null) sslAcceptedHosts.add(targetHost)
                            pendingHandlers.forEach { it.proceed() }
                            pendingHandlers.clear()
                            sslDialog = null
                        }
                        // The handler is queued before the dialog is shown, and sslDialog is
                        // assigned after this block whether or not showSafely throws, so later
                        // errors queue behind this dialog.
                        try {
                            pendingHandlers.add(handler)
                            val fragmentManager = fragmentActivity.supportFragmentManager
                            dialogInstance.showSafely(fragmentManager)
                        } catch (ignored: Throwable) {
                        }
                        sslDialog = dialogInstance
                    } else {
                        // A dialog is already open, so this handler is settled together with the
                        // first one when the user answers.
                        pendingHandlers.add(handler)
                    }
                }
            }
        }
    }

    /**
     * WebView calls this off the UI thread. Requests to the virtual asset host are answered only
     * by assetLoader. Other requests may get an empty response when the domain filter matches;
     * otherwise they are served from assets or left to the network (null from super).
     */
    override fun shouldInterceptRequest(webView: WebView, request: WebResourceRequest): WebResourceResponse? {
        if (request.url.host == "appassets.androidplatform.net") {
            val assetResponse: WebResourceResponse? = assetLoader.shouldInterceptRequest(request.url)
            val path = request.url.path
            if (assetResponse != null && path != null) {
                // Only the guide video request is recorded: it is enqueued as a download with the
                // page URL as referrer, and a PostVideoUrlEvent runs in the background.
                val assetGuide = path == "/assets/guide/assets/guide.mp4"
                if (assetGuide) {
                    // webView.url must be read on the UI thread, so this background call blocks
                    // until the main dispatcher returns it.
                    val sourcePage = kotlinx.coroutines.runBlocking(Dispatchers.Main) { webView.url }
                    val newSource = UrlUtils.getRegistrableDomain(sourcePage)
                    if (lastSource != newSource) {
                        lastSource = newSource
                    }
                    val assetUrl = request.url.toString()
                    val referer = sourcePage.toString()
                    DownloadManager.enqueue(assetUrl, referer)
                    CoroutineLauncher.launch(AppUtils.applicationScope) { PostVideoUrlEvent(assetUrl, referer).run() }
                    request.isRedirect
                    request.isForMainFrame
                    request.hasGesture()
                    Objects.toString(request.url)
                }
            }
            // Returned as-is; a null lets the WebView load the request itself.
            return assetResponse
        }
        val pageUrl = request.url?.toString()
        // Page injection is launched on a fresh MainScope for each request, using the holder's
        // script state.
        CoroutineLauncher.launch(MainScope()) { webView.injectPageIfBundled(injector.scriptState) }
        // The URL is held in a Ref.ObjectRef passed to ShouldOverrideUrlCoroutine, and the code
        // below reads it back from that same Ref right after the launch, without waiting for the
        // coroutine.
        val targetUrlRef = Ref.ObjectRef<Uri>()
        targetUrlRef.element = request.url
        val coroutine = ShouldOverrideUrlCoroutine(this, targetUrlRef, webView, request)
        CoroutineLauncher.launch(AppUtils.applicationScope, null, null, coroutine, 3)
        val urlString = (targetUrlRef.element).toString()
        // Filtering applies only while DialogDefaults.enabled is true, and then checkUrl receives
        // the registrable domain. Example: with filtering on and checkUrl returning true, the
        // request gets an empty text/plain body and nothing is fetched.
        val shouldBlock = DialogDefaults.enabled.value as Boolean
        val shouldRedirect = shouldBlock && DialogDefaults.checkUrl(UrlUtils.getRegistrableDomain(urlString))
        if (shouldRedirect) {
            Objects.toString(targetUrlRef.element)
            val redirectBody = "".toByteArray(Charsets.UTF_8)
            val redirectStream = ByteArrayInputStream(redirectBody)
            return WebResourceResponse("text/plain", "utf-8", redirectStream)
        } else {
            // Any exception from the asset loader falls back to default handling instead of
            // failing the request.
            return try {
                this.assetLoader.shouldInterceptRequest(targetUrlRef.element) ?: super.shouldInterceptRequest(webView, request)
            } catch (e: Throwable) {
                super.shouldInterceptRequest(webView, request)
            }
        }
    }
    /**
     * These counters, sets and helpers are shared by every client instance, not kept per tab.
     */
    companion object {
        /**
         * Incremented in onPageStarted for every non-blank page start, across all clients.
         */
        @JvmField
        var loadCount = 0

        /** Pages loaded (other than about:blank) since the app last went to the background. */
        @JvmStatic
        var pageCount = 0
        @JvmField
        val seenUrls: MutableSet<String> = HashSet<String>()

        /**
         * Returns true when a stream URL seen under the given host should be ignored. The first
         * host rule whose name the host contains decides, and hosts with no rule never skip.
         * Example: under the first rule, a last segment of index.m3u8 has the extension m3u8 and
         * returns false (kept), while seg1.ts returns true.
         */
        fun shouldSkipStream(client: VideoWebViewClient, url: String, host: String): Boolean {
            return when {
                host.contains("teenxy.com", ignoreCase = false) -> UrlUtils.getSafeExtension(UrlUtils.getLastPathSegment(url)) != "m3u8"
                host.contains("spankbang.com", ignoreCase = false) -> UrlUtils.getLastPathSegment(url) != "master.m3u8"
                // For this host, URLs without videos are skipped, and among those that have it,
                // last segments starting with p_ are skipped.
                host.contains("shesfreaky.com", ignoreCase = false) -> {
                    if (!url.contains("videos", ignoreCase = false)) true
                    else UrlUtils.getLastPathSegment(url).startsWith("p_", ignoreCase = false)
                }
                // Skips URLs that do not contain the host name itself, plus trailer files among
                // those that do.
                host.contains("tnaflix.com", ignoreCase = false) -> {
                    if (!url.contains("tnaflix.com", ignoreCase = false)) true
                    else UrlUtils.getLastPathSegment(url).contains("trailer.mp4", ignoreCase = false)
                }
                host.contains("noodlemagazine.com", ignoreCase = false) -> !url.contains("pvvstream.pro/videos", ignoreCase = false)
                // Both of these hosts keep only URLs containing master.m3u8.
                host.contains("hotporntube.co", ignoreCase = false) -> !url.contains("master.m3u8", ignoreCase = false)
                host.contains("hotpt.vip", ignoreCase = false) -> !url.contains("master.m3u8", ignoreCase = false)
                else -> false
            }
        }

        /**
         * Static, so both onReceivedError overloads share it. It acts only on
         * WebViewClient.ERROR_TIMEOUT (-8), ERROR_CONNECT (-6) and ERROR_HOST_LOOKUP (-2), and
         * only when the WebView sits inside a ViewGroup; other errors leave the page as the
         * WebView shows it.
         */
        fun showErrorOverlay(webView: WebView?, errorCode: Int?, description: String?) {
            val callback = ButtonClickCallback(webView, 1)
            val shouldShowOverlay = webView != null && (errorCode == -8 || errorCode == -6 || errorCode == -2)
            if (shouldShowOverlay) {
                val parent = webView?.parent
                if (parent is ViewGroup) {
                    val container = parent as ViewGroup
                    val existingOverlay = container.children.firstOrNull { it.id == 1900871 }
                    // An overlay already in the parent, found by its id, is reused; otherwise the
                    // layout is inflated, given that id and added to fill the parent, so repeated
                    // errors never stack overlays. Each call still replaces the retry listener and
                    // the message text.
                    val overlayView = existingOverlay ?: LayoutInflater.from(container.context).inflate(R.layout.ph, null).apply {
                        id = 1900871
                        container.addView(this, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    }
                    // The retry button's click goes through ClickDispatcher with a
                    // ButtonClickCallback built for this WebView.
                    overlayView.findViewById<View>(R.id.dyc).setOnClickListener(ClickDispatcher(callback, 10))
                    overlayView.findViewById<TextView>(R.id.dp0).text = description
                    overlayView.visibility = View.VISIBLE
                }
            }
        }

        fun handleExternalUrl(webView: WebView, url: String): Boolean {
            var shouldOverride = false
            try {
                if (url.startsWith("intent://", ignoreCase = false)) {
                    try {
                        // Flag 1 is Intent.URI_INTENT_SCHEME. Adding BROWSABLE and clearing
                        // component and selector means only activities that accept browser links
                        // by implicit match can receive it; when none match, the link is still
                        // swallowed. A parse failure falls through to the checks below.
                        val intent = Intent.parseUri(url, 1)
                        intent.addCategory("android.intent.category.BROWSABLE")
                        intent.component = null
                        intent.selector = null
                        val resolveList = BaseApplication.getApplication().packageManager.queryIntentActivities(intent, 0)
                        if (resolveList.size > 0) {
                            BaseApplication.getApplication().startActivity(intent)
                        }
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (url.startsWith("fb://", ignoreCase = false) || url.startsWith("snssdk1180://", ignoreCase = false)) return true
                // The http prefix also matches https.
                if (!url.startsWith("http", ignoreCase = false) && !URLUtil.isAboutUrl(url) && !URLUtil.isDataUrl(url) && !URLUtil.isJavaScriptUrl(url)) {
                    try {
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                        // NEW_TASK is required because the activity is started from the
                        // application context. Failures, such as no app for the scheme, still
                        // return true so the WebView does not try the URL.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        BaseApplication.getApplication().startActivity(intent)
                        return true
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                        return true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return if (!URLUtil.isNetworkUrl(url) && !URLUtil.isFileUrl(url) && !URLUtil.isAboutUrl(url) && !URLUtil.isDataUrl(url) && !URLUtil.isJavaScriptUrl(url)) {
                webView.stopLoading()
                true
            } else shouldOverride
        }

    }
}
