package app.webview

import android.webkit.WebView
import kotlinx.coroutines.delay

// Polls for up to three seconds until the client is ready, then runs the playlist script
suspend fun VideoWebViewClient.injectPlaylistScript(webView: WebView?) {
    val script = "javascript:processSAAVideoPlaylist();"
    var attempts = 0
    // attempts counts milliseconds: six checks 500 ms apart, then it gives up silently if
    // flowState never becomes true.
    while (attempts < 3000) {
        if (flowState.value as Boolean) {
            webView?.post { webView.loadUrl(script) }
            return
        }
        delay(500L)
        attempts += 500
    }
}
