/*
 * After a 30 ms delay, reports the adapter's bid. When the adapter holds an interstitial, the
 * price AdDataUtils.getPrice returns for it is stored on the adapter and reported; otherwise 0.0
 * is reported. It can also run as a coroutine body through invoke.
 */
package app.ads

import app.components.AdDataUtils
import com.anythink.core.api.ATAdInfo
import kotlinx.coroutines.delay

class DelayedInterstitialShow(
    val adapter: AnyThinkInterstitialAdapter,
    val adInfo: ATAdInfo
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form the bidding listener starts it in, with a coroutine body's (unused) completion. */
    constructor(adapter: AnyThinkInterstitialAdapter, adInfo: ATAdInfo, completion: kotlin.coroutines.Continuation<*>?) : this(adapter, adInfo)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        delay(30)
        val ad = adapter.interstitialAd
        if (ad != null) {
            val priceStr = AdDataUtils.getPrice(ad, adInfo, "f")
            adapter.price = priceStr
            adapter.reportBid(priceStr)
        } else {
            adapter.reportBid(0.0)
        }
    }
}
