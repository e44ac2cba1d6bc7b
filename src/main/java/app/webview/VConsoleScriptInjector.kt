/*
 * Caches the vConsole asset in WebViewState.referrer, then runs it and creates a VConsole
 * instance, but only when the cached TEST_VCONSOLE_ENABLE flag is set and the page lacks vConsole.
 */
package app.webview

import android.webkit.WebView
import ag.ResultUtils
import app.ads.MmkvCache

class VConsoleScriptInjector {

    companion object {
        @JvmStatic
        suspend fun inject(webView: WebView, scripts: WebViewState) {
            val assets = webView.context.resources.assets
            // The asset is cached before the flag check, so it is read even when the flag is off.
            if (scripts.referrer.isEmpty()) {
                scripts.referrer = assets.open("vconsole-3.15.1.min.js").bufferedReader().use { it.readText() }
            }
            val remoteDebugs = MmkvCache.getBoolean("TEST_VCONSOLE_ENABLE", false)
            if (!remoteDebugs) {
                return
            }
            val needsVConsole = ResultUtils.evaluateScript(webView, "javascript:typeof vConsole === 'undefined'") as String
            if (needsVConsole.toBoolean()) {
                ResultUtils.evaluateScript(webView, "javascript: if(typeof vConsole === 'undefined') { ${scripts.referrer} var vConsole = new VConsole(); console.log('Hello, vConsole!'); }")
            }
        }
    }
}
