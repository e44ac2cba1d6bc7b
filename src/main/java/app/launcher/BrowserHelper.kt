package app.launcher

import android.content.Context
import app.webview.BrowserController
import com.tools.web.hi.browser.ui.web.WebViewActivity

/** Small helpers of the browser controller and its page loading. */
object BrowserHelper {
    /** The label a failed or cancelled link load is logged with: the error, else the last one. */
    @JvmStatic
    fun errorLabel(error: String?): String = error ?: BrowserController.loadError ?: "unknown"

    @JvmStatic
    fun isEmptyValue(value: String?): Boolean = value.isNullOrEmpty()

    /** Opens url in the browser screen; index is the saved tab to restore (-1: none). */
    @JvmStatic
    fun openInWebView(context: Context, url: String?, index: Int) = WebViewActivity.start(context, url, index)
}
