/*
 * Handles submitted text for a host activity. Text that is a valid web URL opens as it is, and
 * anything else opens as a search URL, both in WebViewActivity with -1. The kind decides whether
 * the host is finished afterwards.
 */
package app.download.coroutine

import app.billing2.SearchEngines
import app.billing2.UrlUtils
import app.dialog.BaseActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity

class TextSubmitHandler(
    val host: BaseActivity,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Unit>(1), ((String) -> Unit) {

    override fun invoke(text: String) {
        when (kind) {
            0 -> {
                // Empty text or a destroyed host does nothing at all.
                if (!host.isActivityDestroyed() && text.isNotEmpty()) {
                    val url = if (UrlUtils.isValidWebUrl(text)) text
                              else SearchEngines.buildSearchUrl(text)
                    WebViewActivity.start(host, url, -1)
                }
            }

            // also closes the host activity
            else -> {
                // The host is finished even when the text is empty, but only while it is not
                // destroyed.
                if (!host.isActivityDestroyed()) {
                    if (text.isNotEmpty()) {
                        val url = if (UrlUtils.isValidWebUrl(text)) text
                                  else SearchEngines.buildSearchUrl(text)
                        WebViewActivity.start(host, url, -1)
                    }
                    host.finish()
                }
            }
        }
    }
}
