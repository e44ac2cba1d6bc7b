/*
 * Rebuilds a TabLayout's tabs from the adapter's item count, titling each one from tabItemSource,
 * then selects the tab that matches the pager's current page.
 */
package app.tabs

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.TabItemSource
import com.google.android.material.tabs.TabLayout
import kotlin.math.min

class TabPagerMediator(
  tabLayout: TabLayout,
  viewPager: ViewPager2,
  tabItemSource: TabItemSource,
) {
  val tabLayout: TabLayout = tabLayout
  val viewPager: ViewPager2 = viewPager
  val tabItemSource: TabItemSource = tabItemSource
  var adapter: RecyclerView.Adapter<*>? = null


  var attached = false

  fun populate() {

    tabLayout.removeAllTabs()
    adapter?.also { adapter ->
      val adapterCount = adapter.itemCount
      for (i in 0..<adapterCount) {
        val tab = tabLayout.newTab()

        // Titles are looked up by adapter position, so tabItemSource.items needs at least
        // adapter.itemCount entries.
        val title = tabItemSource.items[i].title
        // Now assign the text to the tab, and force it to update its properties
        tab.text = title
        for (j in 0..<tab.view.childCount) {
          val view = tab.view.getChildAt(j)
          if (view is TextView) {
            view.isAllCaps = false
          }
        }
        // Tabs are added unselected; selection is set once below, after all tabs exist.
        tabLayout.addTab(tab, false)
      }

      // Make sure we reflect the currently set ViewPager item
      if (adapterCount > 0) {
        val lastItem = tabLayout.tabCount - 1
        // The page index is clamped to the last tab, so currentItem 5 with 3 tabs selects position
        // 2; a tab that is already selected is left alone.
        val currItem: Int =
          min(viewPager.currentItem, lastItem)
        if (currItem != tabLayout.selectedTabPosition) {
          tabLayout.selectTab(tabLayout.getTabAt(currItem), true)
        }
      }
    }
  }

}
