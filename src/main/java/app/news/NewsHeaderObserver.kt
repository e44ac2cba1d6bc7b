package app.news

import android.view.View
import app.core2.News
import app.ui.binding.NewsHeaderBinding
import com.tools.web.hi.browser.ui.news.NewsItemFragment

/**
 * The tab's top story (NewsVM.loadingData) changed: the header above the feed shows while there
 * is one, and the feed's container row holds it. [kind] is the caller's dispatch kind.
 */
class NewsHeaderObserver(
    private val kind: Int,
    private val header: NewsHeaderBinding,
    private val fragment: NewsItemFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        header.root.visibility = if (value is News) View.VISIBLE else View.GONE
        fragment.adapter.headerView = header.root
    }
}
