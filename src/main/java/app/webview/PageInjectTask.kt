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

/** The page scripts injectPage reads from the app's assets. */
private val pageScriptAssets = listOf("xhr.js", "2.js", "jquery-3.7.1.min.js", "vconsole-3.15.1.min.js")

/**
 * injectPage, when the app carries its page scripts: without them (a build without the assets)
 * nothing is injected instead of failing on every request.
 */
suspend fun WebView.injectPageIfBundled(state: WebViewState) {
    val bundled = runCatching { context.assets.list("")?.toSet() ?: emptySet() }.getOrDefault(emptySet())
    if (pageScriptAssets.all { it in bundled }) injectPage(state)
}
