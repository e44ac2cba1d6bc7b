/*
 * Requests the news ads for the view model's newsId on the IO dispatcher and passes each emission
 * to NewsMidCollector. Any failure, whether thrown inside the flow or before it, is logged and
 * posts null to refreshData.
 */
package app.news

import api.model.HttpSupport
import api.model.NewsIdRequest
import app.lanvinia.ErrorLogger
import com.tools.web.hi.browser.ui.news.NewsMidVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

suspend fun NewsMidVM.loadNewsAd() {
    runCatching {
        val request = NewsIdRequest(0)
        request.newsId = newsId!!
        HttpSupport.client.getNewsAds(request).flowOn(Dispatchers.IO)
            .catch { e -> ErrorLogger.log(e); refreshData.postValue(null) }
            .collect(NewsMidCollector(this, 1))
    }.onFailure {
        ErrorLogger.log(it)
        refreshData.postValue(null)
    }
}
