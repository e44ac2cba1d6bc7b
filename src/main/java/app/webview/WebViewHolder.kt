/*
 * Owns one WebView and wires it to its clients. setupWebView applies settings, the user agent and
 * listeners, and installs the lazily created VideoWebViewClient and BrowserChromeClient.
 * setUiController and setIncognitoMode pass state on to those clients, creating them if setup has
 * not run. webView must be assigned before setupWebView, which otherwise returns at once.
 */
package app.webview

import android.graphics.Color
import android.os.Looper
import android.text.TextUtils
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import com.tools.web.hi.browser.app.BaseApplication
import app.ads.MmkvCache
import app.gesture.GestureListener
import app.settings.BrowserPrefs
import app.ui.LongClickListener
class WebViewHolder {

    @JvmField
    var webView: WebView? = null
    @JvmField
    var title: String? = null
    @JvmField
    var uiController: WebViewCallbacks? = null

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    val handler = android.os.Handler(Looper.getMainLooper())

    /**
     * A separate lazy from webViewClient; reading it creates a different VideoWebViewClient from
     * the one setupWebView installs.
     */
    val lazyClient = lazy {
        VideoWebViewClient(this)
    }
    val chromeClient = lazy {
        BrowserChromeClient()
    }
    /**
     * The client installed by setupWebView, which setUiController gives the controller to.
     */
    @JvmField
    val webViewClient = lazy {
        VideoWebViewClient(this)
    }

    /** The page scripts injected into this web view, cached once read (see injectPage). */
    val scriptState: WebViewState by lazy { WebViewState(webView) }

    fun getWebViewClient(): VideoWebViewClient {
        return webViewClient.value
    }

    /**
     * Settings come first; if they throw, the method returns before any client or listener is
     * attached.
     */
    fun setupWebView() {
        val view = webView ?: return
        var userAct: String? = null

        try {
            view.setBackgroundColor(Color.TRANSPARENT)
            try {
                view.settings.run {
                    // Static call, so remote debugging is off for every WebView in the process.
                    WebView.setWebContentsDebuggingEnabled(false)
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    defaultTextEncodingName = "UTF-8"
                    layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                    loadWithOverviewMode = true
                    blockNetworkImage = false
                    mediaPlaybackRequiresUserGesture = true
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    savePassword = false
                    saveFormData = false
                    setIncognitoMode(false)
                    setSupportZoom(true)
                    allowContentAccess = true
                    allowFileAccess = true
                    allowFileAccessFromFileURLs = false
                    allowUniversalAccessFromFileURLs = false
                    useWideViewPort = true
                    displayZoomControls = false
                    builtInZoomControls = true
                    // Text zoom is a percentage: a zoom of 1.2 gives 120.
                    textZoom = (BrowserPrefs.getZoom() * 100).toInt()
                }
                // Read after the settings above, so this view's own default agent is captured.
                userAct = webView?.settings?.userAgentString
            } catch (e: Exception) {
                return
            }

            try {
                view.settings.apply {
                    // Falls back to the system default agent when the view returned none.
                    val currentAgent = if (userAct != null) userAct else WebViewHolder.getUserAgent()
                    // Drop the WebView marker so pages see a regular browser agent
                    userAgentString = currentAgent!!.replace("; wv", "")
                    // The unchanged agent is cached under KEY_WEBVIEW_AGENT, and the PC mode
                    // switch is reset to off on every setup.
                    if (!TextUtils.isEmpty(userAct)) MmkvCache.put(userAct, "KEY_WEBVIEW_AGENT")
                    MmkvCache.put(false, "PC_MODE_SWITCH_KEY")
                }

                view.apply {
                    setDownloadListener(DownloadStartListener(this@WebViewHolder))
                    webViewClient = this@WebViewHolder.getWebViewClient()
                    webChromeClient = chromeClient.value
                    setOnLongClickListener(LongClickListener(this@WebViewHolder, this))
                    importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
                    isHorizontalScrollBarEnabled = false
                    isScrollbarFadingEnabled = true
                    isSaveEnabled = true
                    isFocusableInTouchMode = true
                    isFocusable = true

                    isAnimationCacheEnabled = false
                    isAlwaysDrawnWithCacheEnabled = false
                    isDrawingCacheEnabled = true
                    overScrollMode = View.OVER_SCROLL_NEVER
                    setNetworkAvailable(true)
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)

                    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
                    setInitialScale(100)

                    // Page scripts reach VideoInterceptBridge through the global object
                    // JsInterface.
                    addJavascriptInterface(VideoInterceptBridge(this@WebViewHolder), "JsInterface")

                    setFindListener(FindResultForwarder(this@WebViewHolder))

                    val gestureListener = GestureListener(this@WebViewHolder, 1)
                    val gestureDetector = GestureDetector(this.context, gestureListener)
                    @Suppress("ClickableViewAccessibility")
                    setOnTouchListener(TouchDispatcher(gestureDetector, 0))

                }
            } catch (e: Exception) {
            }
        } catch (th: Throwable) {
        }
    }

    /**
     * The cache is cleared on each switch in both directions. Incognito turns off the web database
     * and the HTTP cache, while DOM storage stays on in both modes. The client flag is set even
     * while webView is null.
     */
    fun setIncognitoMode(enabled: Boolean) {
        webView?.clearCache(true)
        chromeClient.value.incognito = enabled

        webView?.settings?.apply {
            if (!enabled) {
                this.setDatabaseEnabled(true)
                cacheMode = WebSettings.LOAD_DEFAULT
            } else {
                this.setDatabaseEnabled(false)
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            this.domStorageEnabled = true
        }
    }

    /**
     * The controller is kept here and handed to both clients; reading their values creates them if
     * needed.
     */
    fun setUiController(controller: WebViewCallbacks) {
        try {
            uiController = controller
            chromeClient.value.uiController = controller
            webViewClient.value.listener = controller
        } catch (th: Throwable) {
        }
    }

    fun attachToContainer(container: FrameLayout) {
        // A view with a parent cannot be added to another container, so it is removed first.
        webView?.parent?.let {
            if (it is ViewGroup) {
                it.removeView(webView)
            }
        }

        // Existing layout params are reused and changed in place, so the view fills the container.
        val layoutParams = webView?.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        webView?.let {
            container.addView(it, layoutParams)
        }
    }

    companion object {
        /**
         * Eleven zoom factors from 0.8 to 1.8, in steps of 0.1.
         */
        @JvmField
        val zoomLevels = arrayOf(
            0.8f,
            0.9f,
            1.0f,
            1.1f,
            1.2f,
            1.3f,
            1.4f,
            1.5f,
            1.6f,
            1.7f,
            1.8f
        )

        @JvmField
        var enabled: Boolean = false

        @JvmStatic
        fun getUserAgent(): String {
            return try {
                WebSettings.getDefaultUserAgent(BaseApplication.getApplication())
            } catch (e: Exception) {
                System.getProperty("http.agent")
            }
        }
    }
}
