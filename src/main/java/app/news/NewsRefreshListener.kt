package app.news

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tools.web.hi.browser.ui.news.NewsItemFragment

/**
 * Pull to refresh on a news tab page: the first page is loaded again (the indicator stops when
 * the page arrives, see NewsItemLambda). [kind] is the caller's dispatch kind.
 */
class NewsRefreshListener(
    private val kind: Int,
    private val layout: SwipeRefreshLayout,
    private val fragment: NewsItemFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        layout.isRefreshing = true
        fragment.fetchData()
    }
}
