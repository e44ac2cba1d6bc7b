/*
 * A ViewPager2 adapter over a plain list of fragment pages. Stable ids come from a
 * NewsItemFragment's args id, so a page keeps its state when tabs move; any other entry uses its
 * position as its id.
 */
package app.news

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tools.web.hi.browser.ui.news.NewsItemFragment

class NewsPagerAdapter(
    fManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fManager, lifecycle) {
    val items = ArrayList<Any>()

    /** The pages (NewsItemFragment per tab), under the name the list screen uses. */
    val fragments: ArrayList<Any>
        get() = items

    override fun createFragment(position: Int): Fragment = items[position] as Fragment

    override fun getItemCount(): Int = items.size
    /**
     * Example: a NewsItemFragment with null args gets id 0, and a page that is not a
     * NewsItemFragment at position 2 gets id 2.
     */
    override fun getItemId(position: Int): Long = (items[position] as? NewsItemFragment)?.let { it.args?.id ?: 0L } ?: position.toLong()

    /**
     * Overridden together with getItemId so that FragmentStateAdapter can tell which of its kept
     * fragments are still in the list.
     */
    override fun containsItem(itemId: Long): Boolean = items.indices.any { getItemId(it) == itemId }
}
