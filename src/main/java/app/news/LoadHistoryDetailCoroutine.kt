/*
 * Fetches a news entry by id, calls the view model's loadByDate when the entry has a date index,
 * then runs DetailItemPublisher on the IO dispatcher with the view model and the possibly null
 * info.
 */
package app.news

import kotlinx.coroutines.Dispatchers
import com.tools.web.hi.browser.ui.news.TodayHistoryDetailVM
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import api.model.HttpSupport
import api.model.InfoWrapper
import api.model.NewsIdRequest

suspend fun loadHistoryDetail(newsId: Long, vm: TodayHistoryDetailVM) {
    // Any failure other than cancellation, network included, is printed and swallowed. The caller is not told.
    try {
        val client = HttpSupport.client
        val res = client.fetch(NewsIdRequest(newsId))
        val info = (res.data as InfoWrapper?)?.info
        info?.dateIndex?.let { date -> vm.loadByDate(date) }
        withContext(Dispatchers.IO, DetailItemPublisher(vm, info, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
    } catch (c: CancellationException) {
        // Rethrown so that cancelling the calling coroutine still propagates instead of being
        // swallowed below.
        throw c
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}
