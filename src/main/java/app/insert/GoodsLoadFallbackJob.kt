/*
 * Supplies the pay view model with goods for power type 3, using a cached list when possible and
 * asking the server otherwise. A non-empty cached list marks the model as paid and is posted to
 * priceData. Otherwise the server response flow is collected by FcmTokenUploader with argument 4.
 * Errors on the network path are only printed.
 */
package app.insert

import api.model.GoodsItem
import api.model.HttpSupport
import api.model.PowerTypeParams
import app.ads.MmkvCache
import app.flow.FcmTokenUploader
import com.tools.web.hi.browser.ui.pay.PayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.TimeUnit

class GoodsLoadFallbackJob(private val viewModel: PayViewModel) {
    suspend fun run() {
        // A cached list younger than 8 hours is used instead of a new request.
        val lastFetchTime = MmkvCache.getLong("kilweowhfdfsgaldsdg", -1L)
        // A missing timestamp reads as -1 and counts as stale. Example: a fetch 9 hours ago fails
        // the 8-hour test, so an empty list is used.
        val isFresh = lastFetchTime != -1L &&
                (System.currentTimeMillis() - lastFetchTime) <
                TimeUnit.HOURS.toMillis(8L)

        // A null result from the cache also becomes an empty list, so it leads to the network
        // request as well.
        val cachedGoods: List<GoodsItem?> = if (isFresh) {
            MmkvCache.getGenericObject(
                "kilfowfdfgsaldsdjg",
                CachedGoodsListTypeToken()
            ) ?: emptyList()
        } else {
            emptyList()
        }

        if (cachedGoods.isNotEmpty()) {
            viewModel.setPaid(true)
            viewModel.priceData.postValue(cachedGoods.toList())
        } else {
            try {
                HttpSupport.getClient().goodsList(
                    PowerTypeParams(0).apply { powerType = 3 }
                ).flowOn(Dispatchers.IO).catch {
                    it.printStackTrace()
                }.collect(
                    FcmTokenUploader(viewModel, 4)
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
