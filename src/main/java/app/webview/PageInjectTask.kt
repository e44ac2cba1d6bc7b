package app.webview

import android.util.Base64
import android.webkit.WebView
import xl.CoroutineLauncher
import app.media4.WebViewBridge
import app.result.loadUrlSuspending
import kotlinx.coroutines.MainScope

suspend fun WebView.injectPage(
    state: JavaScriptInjector,
) {
    CoroutineLauncher.launch(MainScope()) {
        val assetManager = context.resources.assets
        // The XHR hook script is shipped Base64-encoded and decoded once
        if (state.xhrScript.isEmpty()) {
            state.xhrScript = "javascript:" + assetManager.open("xhr.js").use {
                String(Base64.decode(it.bufferedReader().readText(), Base64.DEFAULT))
            }
        }
        val exists = loadUrlSuspending("javascript:typeof XHRInterface === 'undefined'")?.toBoolean()
        if (exists == true) {
            if (state.xhrInterface == null) {
                state.xhrInterface = WebViewBridge(this@injectPage)
            }
            addJavascriptInterface(state.xhrInterface!!, "XHRInterface")
        }
        val insertXhr =
            loadUrlSuspending("javascript:typeof _originalXHR === 'undefined'")?.toBoolean()
        if (insertXhr == true) {
            loadUrlSuspending(state.xhrScript)
        }
    }
    CoroutineLauncher.launch(MainScope(), block = BootstrapScriptInjector(webView = this@injectPage, state = state, null))
    CoroutineLauncher.launch(MainScope(), block = JQueryScriptInjector(webView = this@injectPage, state = state, null))
    CoroutineLauncher.launch(MainScope(), block = VConsoleScriptInjector(webView = this@injectPage, state = state, null))
}
