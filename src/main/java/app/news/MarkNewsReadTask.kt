package app.news

import app.util2.HistoryRecorder
import com.tools.web.hi.browser.ui.home.tabs.vm.NewsItemVM
import kotlinx.coroutines.CoroutineScope

/**
 * Marks a home news row's news as read: the news object keeps the flag (a re-created row starts
 * read) and its id joins the recorded read ids, which the news lists check.
 */
class MarkNewsReadTask(private val vm: NewsItemVM) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.entity.isRead = true
        HistoryRecorder.record(vm.entity.newsId)
    }
}
