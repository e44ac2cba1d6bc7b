package app.tabs

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference

/**
 * Keeps a TabLayout's selection and indicator in step with a ViewPager2's pages (the pager side
 * of TabPagerMediator). The layout is held weakly.
 */
class TabPageChangeCallback(tabLayout: TabLayout) : ViewPager2.OnPageChangeCallback() {
    private val layoutRef = WeakReference(tabLayout)
    private var previousScrollState = ViewPager2.SCROLL_STATE_IDLE
    private var scrollState = ViewPager2.SCROLL_STATE_IDLE

    override fun onPageScrollStateChanged(state: Int) {
        previousScrollState = scrollState
        scrollState = state
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val layout = layoutRef.get() ?: return
        // Text follows a drag, not a settle started by a tab click; the indicator follows
        // everything but a settle that started from idle.
        val updateText = scrollState != ViewPager2.SCROLL_STATE_SETTLING ||
            previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING
        val updateIndicator = !(scrollState == ViewPager2.SCROLL_STATE_SETTLING &&
            previousScrollState == ViewPager2.SCROLL_STATE_IDLE)
        layout.setScrollPosition(position, positionOffset, updateText, updateIndicator)
    }

    override fun onPageSelected(position: Int) {
        val layout = layoutRef.get() ?: return
        if (layout.selectedTabPosition != position && position < layout.tabCount) {
            val updateIndicator = scrollState == ViewPager2.SCROLL_STATE_IDLE ||
                (scrollState == ViewPager2.SCROLL_STATE_SETTLING &&
                    previousScrollState == ViewPager2.SCROLL_STATE_IDLE)
            layout.selectTab(layout.getTabAt(position), updateIndicator)
        }
    }
}
