/*
 * Connects TabLayout events to HomeFragment: selection changes restyle the tab, and reselecting
 * reloads the pending tab for the pager's current page, with repeat taps throttled.
 */
package app.home.listeners

import com.google.android.material.tabs.TabLayout.Tab
import com.tools.web.hi.browser.ui.home.tabs.HomeFragment
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener as TabSelectionListener

class HomeTabListener(private val fragment: HomeFragment) : TabSelectionListener {
    /**
     * Set only after a reload is requested, so reselects that are ignored don't push the 500 ms
     * window forward.
     */
    private var lastClickTime = 0L

    override fun onTabSelected(tab: Tab?) {
        if (tab != null) {
            HomeFragment.updateTabStyle(fragment, tab, true)
        }
    }

    override fun onTabUnselected(tab: Tab?) {
        if (tab != null) HomeFragment.updateTabStyle(fragment, tab, false)
    }

    override fun onTabReselected(tab: Tab?) {
        val now = System.currentTimeMillis()
        // 重复点击间隔需大于 500ms 才刷新当前页
        if (now - lastClickTime > 500L) {
            // Reloads only while loaded is not true (false or null); if pendingTabs has no entry
            // for the current page, nothing reloads but the timestamp is still updated.
            if (fragment.viewModel.loaded.value != true) {
                fragment.viewModel.pendingTabs[fragment.binding!!.pager.currentItem]?.reload("")
                lastClickTime = System.currentTimeMillis()
            }
        }
    }
}
