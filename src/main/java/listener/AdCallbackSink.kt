package listener

import app.ads.AbstractBidAd
import app.ads.DownloadScheduler

/**
 * Receives a bid ad's events (AbstractBidAd.callback), on the main thread: load result, state
 * change, show failure, bid price, shown, clicked, closed. The loader that placed the ad, or the
 * screen showing it, implements it.
 */
interface AdCallbackSink {
    fun onAdLoaded(ad: AbstractBidAd, result: DownloadScheduler)
    fun onAdEvent(ad: AbstractBidAd)
    fun onAdShowFailed(ad: AbstractBidAd, status: Int, message: String?)
    fun onBidPrice(ad: AbstractBidAd, price: Double)
    fun onAdShown(ad: AbstractBidAd)
    fun onAdClicked(ad: AbstractBidAd)
    fun onAdClosed(ad: AbstractBidAd)

    /** The user earned the reward of a rewarded ad. */
    fun onAdRewarded(ad: AbstractBidAd)
}
