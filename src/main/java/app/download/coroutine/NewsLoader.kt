/*
 * Turns each page response into list view models and installs them on the pager on the main
 * thread. An empty query marks a first page: counting restarts at 0, the optional top story leads
 * the list and the old items are cleared. For any other query, items are appended and counting
 * continues from pager.pageType.
 */
package app.download.coroutine

import api.model.ApiResponse
import app.core2.News
import app.news.HistoryResponse
import com.tools.web.hi.browser.ui.home.tabs.vm.HeadPagerItemVM
import com.tools.web.hi.browser.ui.home.tabs.vm.NewsAdVM
import com.tools.web.hi.browser.ui.home.tabs.vm.NewsItemVM
import com.tools.web.hi.browser.ui.home.tabs.vm.TodayItemVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class NewsLoader(
    private val pager: HeadPagerItemVM,
    private val query: String,
    private val topNews: News?,
    private val timer: Ref.LongRef
) : FlowCollector<ApiResponse<HistoryResponse>> {

    override suspend fun emit(value: ApiResponse<HistoryResponse>) {
        val items = ArrayList<com.tools.web.hi.browser.ui.base.BaseViewModel?>()
        val holder = Ref.IntRef()
        // pageType carries the running item count between pages, so ad spacing continues across
        // appended pages.
        holder.element = pager.pageType
        if (query == "") {
            holder.element = 0
            val news = topNews
            if (news != null) {
                val todayItem = TodayItemVM(pager, news)
                items.add(todayItem)
                holder.element++
            }
        }
        value.data?.objects?.forEach { news ->
            // An ad goes in front of the item whenever the running count is 1 modulo 3
            if (holder.element % 3 == 1) {
                items.add(NewsAdVM(pager))
            }
            items.add(NewsItemVM(pager, news))
            holder.element++
        }
        // Wait until at least 1500 ms have passed since the request started
        val time = System.currentTimeMillis() - timer.element
        if (time < 1500L) {
            // Elapsed time is measured again so the delay covers only what remains. For example,
            // 400 ms elapsed gives a delay of about 1100 ms.
            delay(1500 - (System.currentTimeMillis() - timer.element))
        }
        withContext(Dispatchers.Main) {
            if (query == "") {
                pager.adapterItems.clear()
            }
            pager.adapterItems.addAll(items)
            pager.pageType = holder.element
            val listSize = value.data?.objects?.size ?: 0
            // An empty page sets itemCount to 3. A non-empty page sets it to 0 and stores its
            // token for the next request. errorVisible is false in both cases.
            if (listSize == 0) {
                pager.itemCount.setValue(3)
                pager.errorVisible.setValue(false)
            } else {
                pager.itemCount.setValue(0)
                pager.errorVisible.setValue(false)
                pager.token = value.data?.token ?: ""
            }
        }
    }
}
