/*
 * Injects the bundled jQuery asset into the WebView unless the page already defines jQuery,
 * caching the script as a javascript: URL in WebViewState.userAgent.
 */
package app.webview

import android.webkit.WebView
import ag.ResultUtils

class JQueryScriptInjector {

    companion object {
        @JvmStatic
        suspend fun inject(webView: WebView, scripts: WebViewState) {
            val assets = webView.context.resources.assets
            // The asset is read only while userAgent is empty.
            if (scripts.userAgent.isEmpty()) {
                scripts.userAgent = "javascript:${assets.open("jquery-3.7.1.min.js").bufferedReader().use { it.readText() }}"
            }

            val needsJQuery = ResultUtils.evaluateScript(webView, "javascript:typeof jQuery === 'undefined'") as String

            if (needsJQuery.toBoolean()) {
                ResultUtils.evaluateScript(webView, scripts.userAgent)
            }
        }
    }
}
