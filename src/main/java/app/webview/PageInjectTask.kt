package app.webview

import android.util.Base64
import android.webkit.WebView
import xl.CoroutineLauncher
import app.media4.WebViewBridge
import ag.ResultUtils
import kotlinx.coroutines.MainScope

suspend fun WebView.injectPage(
    state: WebViewState,
) {
    CoroutineLauncher.launch(MainScope()) {
        val assetManager = context.resources.assets
        // The XHR hook script is shipped Base64-encoded and decoded once
        if (state.title.isEmpty()) {
            state.title = "javascript:" + assetManager.open("xhr.js").use {
                String(Base64.decode(it.bufferedReader().readText(), Base64.DEFAULT))
            }
        }
        val exists = ResultUtils.evaluateScript(this@injectPage, "javascript:typeof XHRInterface === 'undefined'")?.toBoolean()
        if (exists == true) {
            if (state.settings == null) {
                state.settings = WebViewBridge(this@injectPage)
            }
            addJavascriptInterface(state.settings!!, "XHRInterface")
        }
        val insertXhr =
            ResultUtils.evaluateScript(this@injectPage, "javascript:typeof _originalXHR === 'undefined'")?.toBoolean()
        if (insertXhr == true) {
            ResultUtils.evaluateScript(this@injectPage, state.title)
        }
    }
    CoroutineLauncher.launch(MainScope()) { BootstrapScriptInjector.inject(this@injectPage, state) }
    CoroutineLauncher.launch(MainScope()) { JQueryScriptInjector.inject(this@injectPage, state) }
    CoroutineLauncher.launch(MainScope()) { VConsoleScriptInjector.inject(this@injectPage, state) }
}
