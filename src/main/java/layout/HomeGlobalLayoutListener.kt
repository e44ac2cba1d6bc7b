package layout

import android.view.View
import android.view.ViewTreeObserver
import com.tools.web.hi.browser.ui.home.tabs.HomeFragment

/**
 * Layout pass of the home tab's root ([kind] 4): once the root is laid out visible again while an
 * ad load is owed (needReload), the ad slot is filled (showAd debounces repeated calls).
 */
class HomeGlobalLayoutListener(
    private val fragment: HomeFragment,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val root = fragment.view ?: return
        if (root.visibility == View.VISIBLE && fragment.resumed && fragment.canLoadAd && fragment.needReload) {
            fragment.showAd(false, false)
        }
    }
}
