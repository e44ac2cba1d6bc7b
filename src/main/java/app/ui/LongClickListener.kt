package app.ui

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.web.LongClickDialog
import app.webview.WebViewHolder

/**
 * Long press in a tab's page: on a link the link sheet opens (type 2), on an image or an image
 * link (the WebView's hit types 5 and 8) the image sheet (type 1, whose binding hides the link
 * rows; its download row, shown in both sheets, takes the image's address). Anything else is left
 * to the page (text selection).
 */
class LongClickListener(private val holder: WebViewHolder, private val webView: WebView) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val result = webView.hitTestResult
        val target = result.extra ?: return false
        val activity = webView.context as? FragmentActivity ?: return false
        val dialog = when (result.type) {
            WebView.HitTestResult.SRC_ANCHOR_TYPE -> LongClickDialog.newInstance(target, null, holder.title, 2)
            WebView.HitTestResult.IMAGE_TYPE, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE ->
                LongClickDialog.newInstance(target, target, holder.title, 1)
            else -> return false
        }
        dialog.showSafely(activity.supportFragmentManager)
        return true
    }
}
