/*
 * Reads asset text for a unit off the main thread, then on the main thread has an adapter chosen
 * by the unit's lowercased requested id load a rewarded ad. The isNewAccount flag and extras are
 * passed through unchanged. Errors reach the callback as a CPError whose code is the string
 * "-10007".
 */
package app.ads

import android.content.Context
import java.util.Locale
import com.tradplus.crosspro.network.base.CPError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rewardvideo.RewardLoadListener

internal suspend fun TradPlusBannerAdapter.rewardLoad(
    context: Context?,
    unitId: String,
    callback: RewardLoadListener,
    isNewAccount: Boolean,
    extras: Map<String, Any>?
) : Unit = withContext(Dispatchers.IO) {
    val text = AdPriceUtils.readAssetText(context, unitId)
    withContext(Dispatchers.Main) {
        try {
            val host = AdPriceUtils.requestedIds[unitId]?.toLowerCase(Locale.ROOT)

            // Units without a requested id do nothing; any failure, including an unknown
            // source, is printed and reported to the callback.
            if (host != null) {
                // The text is cached before the adapter is created, so it stays cached even when
                // creation throws.
                AdPriceUtils.cache[unitId] = text

                val adapter = TradPlusBannerAdapter.createAdapter(host, null)
                    ?: throw IllegalArgumentException("Cannot determine ad source")

                adapter.loadRewarded(unitId, callback, isNewAccount, extras)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            callback.onFailed(CPError("-10007", "ERROR_LOAD_EXCEPTION"))
        }
    }
}
