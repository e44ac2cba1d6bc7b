/*
 * With kind 0, a callback shows an ad and closes the web store page. With kind 1 it scrolls the
 * list, and with any other kind it scrolls the grid, to the position it is passed.
 */
package app.webstore

import app.ads.AdManager
import com.tools.web.hi.browser.ui.webstore.WebStoreActivity
import app.ui.binding.WebStoreBinding

class WebStoreCallback(val activity: WebStoreActivity, val kind: Int) : (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                if (activity.isDestroyed || activity.isFinishing) return
                AdManager.showAd(activity, "HB_Ad_WebStore_Back")
                WebStoreActivity.closePage(activity)
            }

            1 -> scrollRecyclerTo(p0 as Int)

            else -> scrollRecyclerTo(p0 as Int)
        }
    }

    fun scrollRecyclerTo(integer: Int) {
        if (activity.isActivityDestroyed) return
        // Negative positions are ignored, and any failure from the binding cast or the scroll is
        // swallowed.
        if (integer < 0) return
        try {
            val binding = activity.binding as WebStoreBinding
            when (kind) {
                1 -> binding.list.smoothScrollToPosition(integer)
                else -> binding.gridList.smoothScrollToPosition(integer)
            }
        } catch (e: Exception) {
        }
    }
}
