package app.news

import app.core2.News
import com.tools.web.hi.browser.ui.news.NewsVM

/**
 * The top story (news/top) reached the main thread: it becomes the feed's loadingData, which
 * shows the tab header and moves the inline ad row (see NewsItemFragment.insertFooter). Null
 * when the response carried none.
 */
class QueryResponseCallback(private val vm: NewsVM, private val news: News?) {
    fun run() {
        vm.loadingData.value = news
    }
}
