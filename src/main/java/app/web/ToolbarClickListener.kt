/*
 * Handles a tap on the tools-dialog toolbar: t 0 opens MeActivity, and any other value toggles
 * private mode and reopens the active URL; in both cases the dialog is dismissed, even when there
 * is no activity.
 */
package app.web

import android.view.View
import app.billing2.AppUtils
import app.state.TabManager
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.home.MeActivity
import com.tools.web.hi.browser.ui.web.ToolsDialogVM
import com.tools.web.hi.browser.ui.web.WebViewActivity

class ToolbarClickListener(val c:ToolsDialogVM, val b: ToolsDialogActions, val t: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        val ctx = c.baseActivity
        if(t==0) {
            ctx?.let { MeActivity.start(ctx) }
            b.onDismiss()
            return
        }

        ctx?.let {
            val next2 = TabManager.activeTab
            val nextUrl = next2?.webView?.url
            // c.title is read as the current private-mode flag; null counts as off, so the toggle
            // turns the mode on.
            val privateMode = c.title.value == true
            TabManager.switchMode(!privateMode)
            WebViewActivity.open(it,nextUrl,-1)
            // The toast reports the new mode, which is the opposite of privateMode.
            val msg = if (privateMode) R.string.private_mode_off else R.string.private_mode_on
            val msg2 = ctx.getString(msg)
            AppUtils.showAppToast(msg2)
        }
        b.onDismiss()

    }
}
