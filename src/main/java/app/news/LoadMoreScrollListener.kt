/*
 * Scroll listener that asks the news view model for another page as the list nears its end. Only
 * downward scrolls count. The fragment's dataLoaded flag is set before the load call, so later
 * scroll events cannot start a second load until the flag is cleared.
 */
package app.news

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.ui.news.NewsItemFragment
import com.tools.web.hi.browser.ui.news.NewsVM

class LoadMoreScrollListener(private val fragment: NewsItemFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val total = layoutManager.itemCount
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // Load the next page once scrolled within five items of the end
        if (!fragment.dataLoaded && lastVisible >= total - 5) {
            // For example, with 20 items, a last visible position of 15 or more starts the load,
            // because 15 >= 20 - 5.
            fragment.dataLoaded = true
            (fragment.viewModel as NewsVM).load(false)
        }
    }
}
