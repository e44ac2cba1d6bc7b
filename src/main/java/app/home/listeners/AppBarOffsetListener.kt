/*
 * Shows bottomBarMore once the app bar has collapsed past the threshold described below, and hides
 * it when the bar expands back. It acts only when the offset crosses that threshold, keeping the
 * previous offset between calls.
 */
package app.home.listeners

import android.view.View
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener as OffsetChangedListener
import app.ui.SystemBars
import com.google.android.material.appbar.AppBarLayout
import com.tools.web.hi.browser.ui.home.tabs.HomeFragment

class AppBarOffsetListener(private val fragment: HomeFragment) : OffsetChangedListener {
    /**
     * Collapse distance from the previous callback, starting at 0; it lets each toggle fire once
     * per crossing instead of on every scroll step.
     */
    private var lastOffset = 0

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // diff is the distance from the top of bottomBarMenu to SystemBars.statusBarHeight(). bottomBarMore toggles
        // only when the collapse offset crosses it.
        val diff = HomeFragment.requireBinding(fragment).bottomBarMenu.top - SystemBars.statusBarHeight()
        if (diff != 0) {
            // AppBarLayout reports collapse as a zero or negative offset, so negating gives a
            // distance; with diff 300, going from 250 to 320 shows the view and going back to 250
            // hides it.
            val absOffset = -verticalOffset
            if (absOffset < diff && lastOffset >= diff) {
                HomeFragment.requireBinding(fragment).bottomBarMore.visibility = View.GONE
            } else if (absOffset >= diff && lastOffset < diff) {
                HomeFragment.requireBinding(fragment).bottomBarMore.visibility = View.VISIBLE
            }
            lastOffset = absOffset
        } else {
            // With a zero threshold there is nothing to cross, so the view is forced hidden and
            // lastOffset is not updated.
            HomeFragment.requireBinding(fragment).bottomBarMore.visibility = View.GONE
        }
    }
}
