/*
 * Toolbar click handler for the web view activity: kind 0 calls onBackPressed, and any other kind
 * calls loadContent.
 */
package app.init

import android.view.View
import com.tools.web.hi.browser.ui.init.InitWebViewActivity

internal class ToolbarClickListener(
    private val activity: InitWebViewActivity,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> activity.onBackPressed()
            else -> activity.loadContent()
        }
    }
}
