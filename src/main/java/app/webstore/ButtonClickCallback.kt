package app.webstore

import android.view.View
import android.webkit.WebView

/**
 * The page error overlay's retry button (kind 1): the overlay is hidden and the page loads again.
 */
class ButtonClickCallback(private val webView: WebView?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val view = webView ?: return
        when (kind) {
            else -> {
                (view.parent as? android.view.ViewGroup)?.findViewById<View>(1900871)?.visibility = View.GONE
                view.reload()
            }
        }
    }
}
