package app.news

import api.model.ApiResponse
import com.tools.web.hi.browser.ui.news.NewsVM
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes a page of a news tab (news/all or news/category): the page's token becomes the view
 * model's keyword for the next page ("" when there is none, which stops paging), and the page is
 * posted to dateData. hasMore marks a first page (requested without a token), which replaces the
 * list instead of extending it (see NewsItemLambda).
 */
class NewsCollector(
    private val keyword: String?,
    private val vm: NewsVM,
    private val isSwipeRefresh: Boolean
) : FlowCollector<ApiResponse<HistoryResponse>> {
    override suspend fun emit(value: ApiResponse<HistoryResponse>) {
        val page = value.data ?: HistoryResponse(emptyList())
        page.hasMore = isSwipeRefresh || keyword.isNullOrEmpty()
        vm.setKeyword(page.token ?: "")
        vm.dateData.postValue(page)
    }
}
