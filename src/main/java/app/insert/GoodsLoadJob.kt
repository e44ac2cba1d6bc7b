/*
 * Loads the goods list for power type 1 into the pay view model. It reads from the cache when a
 * fresh copy exists and from the server otherwise. Cached items go straight to statusData,
 * followed by loadOffer after 500 ms. Server responses go through GoodsFlowCollector, which does
 * the same and also refreshes the cache. Any failure posts true to offerData.
 */
package app.insert

import api.model.GoodsItem
import api.model.HttpSupport
import api.model.PowerTypeParams
import app.ads.MmkvCache
import app.lanvinia.ErrorLogger
import com.tools.web.hi.browser.ui.pay.PayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.TimeUnit

class GoodsLoadJob(private val viewModel: PayViewModel) {
    suspend fun run() {
        // A goods list fetched within the last 8 hours is served from the cache.
        val lastFetchTime = MmkvCache.getLong("GET_GOODS_LIST_TIME", -1L)
        // A timestamp of -1 means nothing was ever stored, so the cache counts as stale.
        val isFresh = lastFetchTime != -1L &&
                (System.currentTimeMillis() - lastFetchTime) <
                TimeUnit.HOURS.toMillis(8L)

        val cachedGoods: List<GoodsItem?> = if (isFresh) {
            MmkvCache.getGenericObject(
                "GOODS_LIST",
                GoodsListTypeToken()
            ) ?: emptyList()
        } else {
            emptyList()
        }

        if (cachedGoods.isNotEmpty()) {
            // toList posts a new list instead of the instance returned by the cache.
            viewModel.statusData.postValue(cachedGoods.toList())
            delay(500L)
            viewModel.loadOffer()
        } else {
            try {
                HttpSupport.getClient().goodsList(
                    PowerTypeParams(0).apply { powerType = 1 }
                ).flowOn(Dispatchers.IO).catch {
                    // This swallows upstream errors after signalling offerData, so collect returns
                    // normally and loadOffer is not called on this path.
                    viewModel.offerData.postValue(true)
                }.collect(
                    GoodsFlowCollector(viewModel)
                )
            } catch (e: Throwable) {
                ErrorLogger.logException(e)
                e.printStackTrace()
                viewModel.offerData.postValue(true)
            }
        }
    }
}
