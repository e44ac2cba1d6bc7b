/*
 * Reads asset text for a unit on the IO dispatcher, then switches to the main thread. There it
 * caches the text and has an adapter chosen by the unit's requested id load an interstitial. Units
 * with no requested id are skipped.
 */
package app.ads

import android.content.Context
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FacebookTradPlusInterstitialAdapter.fetchAndLoad(
    context: Context?,
    unitId: String,
    callback: InterstitialLoadCallback,
    extras: Map<String, Any>?
) : Unit = withContext(Dispatchers.IO) {
    val text = AdPriceUtils.readAssetText(context, unitId)
    withContext(Dispatchers.Main) {
        try {
            // Locale.ROOT keeps the lowercased id the same on every device locale.
            val host = AdPriceUtils.requestedIds[unitId]?.toLowerCase(Locale.ROOT)
            if (host != null) {
                AdPriceUtils.cache[unitId] = text

                val adapter = TradPlusBannerAdapter.createAdapter(host, null)
                    ?: throw IllegalArgumentException("Cannot determine ad source")

                adapter.loadInterstitial(unitId, callback, extras)
            }
        } catch (t: Throwable) {
            // Exceptions, including an unknown source, are only printed, and the callback is not
            // told.
            t.printStackTrace()
        }
    }
}
