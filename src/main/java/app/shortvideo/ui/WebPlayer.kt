/*
 * Sets up a WebView as a scripted video player and exposes a JsBridge to the page as "Android".
 * The page then reports readiness, progress and state back into this object. Its fields hold the
 * player state shared by JsBridge, WebPlayerHolder and UiPlaybackCallback. play2 and pause2 call
 * the page's play() and pause() through evaluateJavascript and pass the result to a
 * JsEvalCallback.
 */
package app.shortvideo.ui

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import com.tools.web.hi.browser.ui.video.PlayerWebView
import app.ads.MmkvCache
import app.webview.WebViewHolder
import zoom.TextZoomHelper
import support.util.InternalUtils
import app.bookmark.DispatchListener

class WebPlayer(webView: PlayerWebView) {

    companion object {
        val TAG = InternalUtils.getSimpleClassName(WebPlayer::class.java)
    }

    val webView: WebView = webView
    var videoUri: Uri? = null
    var lastState: PlayerState? = null
    var currentState: PlayerState? = null
    var playing: Boolean = false
    var lastProgress: Float? = null

    var lifecycleOwner: LifecycleOwner? = null
    val autoplayEnabled = true
    var needsTemplate = false
    var playWhenReady = true
    var uiCallback: DispatchListener? = null

    var callback: PlaybackCallback? = null
    val context: Context

    init {
        this.context = webView.context
        // Remote WebView debugging is turned on only in debuggable builds.
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        val settings: WebSettings = webView.settings
        settings.javaScriptEnabled = true 
        settings.javaScriptCanOpenWindowsAutomatically = true

        settings.defaultTextEncodingName = "UTF-8"

        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL

        val mmkv = MmkvCache.mmkvReady
        settings.blockNetworkImage =
            MmkvCache.getBoolean("block_network_image", false)

        settings.mediaPlaybackRequiresUserGesture = true
        // The second assignment wins, so the page can start media without a user gesture. This is
        // needed for play2 after onPlayerReady.
        settings.mediaPlaybackRequiresUserGesture = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT

        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        settings.savePassword = false
        settings.saveFormData = false

        settings.setSupportZoom(true)

        settings.allowContentAccess = true

        //放开文件访问
        settings.allowFileAccess = true
        // File access is on for the WebView, but pages loaded from file URLs cannot read other
        // files or origins.
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false

        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true

        settings.displayZoomControls = false
        settings.builtInZoomControls = true
        val zoom = WebViewHolder.zoomLevels
        // textZoom is a percentage, so a zoom factor of 1.25 gives 125.
        settings.textZoom = (TextZoomHelper.zoomFactor() * 100).toInt()
        settings.disabledActionModeMenuItems = WebSettings.MENU_ITEM_PROCESS_TEXT
        webView.addJavascriptInterface(
            JsBridge(this),
            "Android"
        )
    }

    /**
     * Clearing playWhenReady before calling pause() stops JsBridge.onPlayerReady from
     * auto-starting a page that is still loading.
     */
    fun pause2(action: ControlAction) {
        playWhenReady = false
        val js = "javascript:pause()"
        val eval0 = JsEvalCallback(1, action)
        webView.evaluateJavascript(js, eval0)
    }

    /**
     * Unlike pause2, this leaves playWhenReady unchanged.
     */
    fun play2(callback: (Any?) -> Unit) {
        val js = "javascript:play()"
        val eval0 = JsEvalCallback(2, callback)
        webView.evaluateJavascript(js, eval0)
    }
}
