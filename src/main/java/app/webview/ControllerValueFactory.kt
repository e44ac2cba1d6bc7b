package app.webview

import android.webkit.WebView
import app.dialog2.CancelableLoadingDialog

/**
 * Builds, on first use, what the browser controller keeps: kind 1 the cancelable loading dialog
 * shown while a pasted link is parsed, kind 4 a web view of its own (set up like a tab's) for
 * loading such links.
 */
class ControllerValueFactory(private val controller: BrowserController, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> CancelableLoadingDialog()
        4 -> WebViewHolder().also { holder ->
            holder.webView = WebView(controller.activity)
            holder.setupWebView()
        }
        else -> throw IllegalArgumentException("ControllerValueFactory has no value of kind $kind")
    }
}
