package app.ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeNetworkListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * AnyThink's answers to the native load of [provider] for [placementId]: a fill is priced from the
 * top ad's info and reported to the bid ad; a failure ends the load. Per-source progress only
 * clears the placement's pending mark when a source failed.
 */
class AtNativeLoadListener(
    private val provider: AtNativeAdLoader,
    private val placementId: String
) : ATNativeNetworkListener, ATAdSourceStatusListener {

    override fun onNativeAdLoaded() {
        val info = provider.nativeLoader?.checkAdStatus()?.getATTopAdInfo()
        GlobalScope.launch(Dispatchers.Main) {
            val price = app.components.AdDataUtils.getNativePrice(provider.nativeLoader, info, "d")
            provider.price = price
            provider.reportLoaded(price)
        }
    }

    override fun onNativeAdLoadFail(error: AdError?) {
        provider.onLoadFailed(-10001, error?.getFullErrorInfo() ?: "ERROR_LOAD_FAIL")
    }

    override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?) {}

    override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) {}

    override fun onAdSourceBiddingFail(adInfo: ATAdInfo?, error: AdError?) = clearPending()

    override fun onAdSourceAttempt(adInfo: ATAdInfo?) {}

    override fun onAdSourceLoadFilled(adInfo: ATAdInfo?) {}

    override fun onAdSourceLoadFail(adInfo: ATAdInfo?, error: AdError?) = clearPending()

    private fun clearPending() {
        (app.sharing.events.AdCacheManager.get(26) as? AnyThinkInitializer)?.pending?.remove(placementId)
    }
}
