/*
 * Collects goods-list responses from a flow and passes each one to handleResponse. A usable
 * response is cached and posted to statusData, and any other response posts true to offerData. In
 * both cases the collector waits 500 ms and then calls loadOffer on the view model.
 */
package app.insert

import api.model.ApiResponse
import api.model.GoodsListResponse
import app.ads.MmkvCache
import com.tools.web.hi.browser.ui.pay.PayViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class GoodsFlowCollector(private val viewModel: PayViewModel) :
    FlowCollector<ApiResponse<GoodsListResponse>> {

    override suspend fun emit(value: ApiResponse<GoodsListResponse>) {
        handleResponse(value)
    }

    /**
     * A response is usable only when code is 0 and items is non-null and non-empty. A null data or
     * an empty list takes the failure branch.
     */
    suspend fun handleResponse(response: ApiResponse<GoodsListResponse>) {
        if (response.code == 0 &&
            response.data != null &&
            !response.data!!.items.isNullOrEmpty()
        ) {
            val items = response.data!!.items
            // Remember when the list was fetched so it can be reused from the cache.
            MmkvCache.put(System.currentTimeMillis(), "GET_GOODS_LIST_TIME")
            // GoodsLoadJob reads these same two keys, so a new run within eight hours skips the
            // network.
            MmkvCache.putCollection(items, "GOODS_LIST")
            viewModel.statusData.postValue(items)
            delay(500L)
        } else {
            viewModel.offerData.postValue(true)
            delay(500L)
        }
        viewModel.loadOffer()
    }
}
