package app.tabs

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** Moves a ViewPager2 to the page of the tab the user selects (the tab side of TabPagerMediator). */
class TabSelectPagerListener(
    private val viewPager: ViewPager2,
    private val smoothScroll: Boolean
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        viewPager.setCurrentItem(tab.position, smoothScroll)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
