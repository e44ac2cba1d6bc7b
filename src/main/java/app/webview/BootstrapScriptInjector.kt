/*
 * Reads a Base64-encoded asset script once, caches it as a javascript: URL in WebViewState.url,
 * and runs it in the WebView only while the page lacks _fetchMediaApi.
 */
package app.webview

import android.webkit.WebView
import ag.ResultUtils

class BootstrapScriptInjector {

    companion object {
        @JvmStatic
        suspend fun inject(webView: WebView, scripts: WebViewState) {
            val assets = webView.context.resources.assets
            // The url field doubles as the cache, so the asset is read and decoded only while it
            // is empty.
            if (scripts.url.isEmpty()) {
                scripts.url = assets.open("2.js").bufferedReader().use {
                    "javascript:${String(android.util.Base64.decode(it.readText(), android.util.Base64.DEFAULT), Charsets.UTF_8)}"
                }
            }
            val needsFetchMediaApi = ResultUtils.evaluateScript(webView, "javascript:typeof _fetchMediaApi === 'undefined'") as String

            if (needsFetchMediaApi.toBoolean()) {
                ResultUtils.evaluateScript(webView, scripts.url)
            }
        }
    }
}
