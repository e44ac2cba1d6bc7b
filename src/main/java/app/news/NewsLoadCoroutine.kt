/*
 * Loads news for a NewsVM. On the all-category tab 0 with no keyword, it first waits for startLoad
 * to finish. It then sends a token request to either the general or the category endpoint and
 * collects the results with NewsCollector. Any failure posts an empty HistoryResponse to dateData.
 */
package app.news

import api.model.CategoryTokenRequest
import api.model.HttpSupport
import api.model.TokenRequest
import com.tools.web.hi.browser.ui.news.NewsVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.catch

suspend fun NewsVM.newsLoadCoroutine(keyword: String?, isSwipeRefresh: Boolean) {
    if (isAllCategory() && tabIndex == 0 && keyword.isNullOrEmpty()) {
        loadJob?.apply { if (isActive) loadJob=null }
        // join suspends until the new startLoad job has finished.
        startLoad().join()
    }

    try {
        val newsFlow = if (isAllCategory()) {
            HttpSupport.getApi().requestToken(TokenRequest().apply {
                if (keyword.isNullOrEmpty().not())
                    this.token = keyword
            })
        } else {
            HttpSupport.getApi().requestCategoryToken(CategoryTokenRequest().apply {
                // If there is no category id, 0 is sent.
                categoryId = this@newsLoadCoroutine.categoryId ?: 0L
                if (keyword.isNullOrEmpty().not())
                    this.token = keyword
            })
        }
        newsFlow.flowOn(Dispatchers.IO)
            .catch {
                loadingError = true
                dateData.postValue(HistoryResponse(emptyList()))
            }
            .collect(NewsCollector(keyword,this@newsLoadCoroutine,isSwipeRefresh))
    } catch (th: Throwable) {
        // Errors that the flow's catch does not see, such as ones from the collector, end up here;
        // hasMore follows isSwipeRefresh.
        dateData.postValue(HistoryResponse(emptyList()).apply { hasMore = isSwipeRefresh })
    }
}
