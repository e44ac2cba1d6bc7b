/*
 * Runs one tools-menu action chosen by t: 0 shares the active tab's URL, 1 posts Unit to the
 * choices LiveData, and any other value turns ad blocking on.
 */
package app.web

import android.content.Intent
import app.billing2.AppUtils
import app.ads.MmkvCache as Prefs
import app.state.TabManager
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.web.ToolsDialogVM

class MenuActionRunnable(val c:ToolsDialogVM, val t: Int) : () -> Unit {

    override fun invoke() {
        if(t==0) {
            shareCurrentPage()
            return
        } else if(t==1){
            c.choices.setValue(Unit)
        } else{
            blockAds()
        }

    }

    private fun shareCurrentPage() {
        val ctx = c.baseActivity
        // Nothing is shared when the view model has no activity.
        ctx?.let {
            val i = Intent(Intent.ACTION_SEND)
            i.setType("text/plain")
            val v = TabManager.activeTab
            // With no active tab or WebView, an empty string is shared.
            val url = v?.webView?.url ?: ""
            i.putExtra(Intent.EXTRA_TEXT, url)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ctx.startActivity(Intent.createChooser(i, "share"))
        }
    }

    private fun blockAds() {
        // postValue lets this run off the main thread; the flag is also written to the
        // preferences, and the active tab reloads with it set.
        c.adBlockEnabled().postValue(true)
        Prefs.put(
            true,
            "KEY_AD_BLOCK"
        )
        AppUtils.showAppToastRes(R.string.ad_block_turned_on)
        val t = TabManager.activeTab
        t?.webView?.reload()
    }

}
