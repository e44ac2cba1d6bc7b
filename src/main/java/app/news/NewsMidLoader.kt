package app.news

import api.model.HttpSupport
import api.model.NewsIdRequest
import app.lanvinia.ErrorLogger
import com.tools.web.hi.browser.ui.news.NewsMidVM
import dispatch.DispatcherPool
import flow.CatchingFlow
import flowext.FlowOps

/**
 * Any failure, including a null newsId at the !! below, is logged and sets refreshData to null.
 */
suspend fun NewsMidVM.loadNewsAd() {
    runCatching {
        val request = NewsIdRequest(0)
        request.newsId = newsId!!
        val flow = FlowOps.flowOn(HttpSupport.client.getNewsAds(request), DispatcherPool.background)
        CatchingFlow(flow, NewsMidCatchLambda(this, null, 1)).collect(NewsMidCollector(this, 1))
    }.onFailure {
        ErrorLogger.log(it)
        refreshData.value = null
    }
}
