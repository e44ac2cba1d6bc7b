package app.ui

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.web.LongClickDialog
import app.webview.WebViewHolder

/**
 * Long press in a tab's page: on a link the link sheet opens (type 2), on an image or an image
 * link the image sheet (types 5 and 8, the WebView's hit types). Anything else is left to the
 * page (text selection).
 */
class LongClickListener(private val holder: WebViewHolder, private val webView: WebView) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val result = webView.hitTestResult
        val target = result.extra ?: return false
        val activity = webView.context as? FragmentActivity ?: return false
        val dialog = when (result.type) {
            WebView.HitTestResult.SRC_ANCHOR_TYPE -> LongClickDialog.newInstance(target, null, holder.title, 2)
            WebView.HitTestResult.IMAGE_TYPE, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE ->
                LongClickDialog.newInstance(webView.url, target, holder.title, result.type)
            else -> return false
        }
        dialog.showSafely(activity.supportFragmentManager)
        return true
    }
}
