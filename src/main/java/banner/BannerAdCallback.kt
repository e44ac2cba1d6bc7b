package banner

import app.ads.AbstractBidAd
import app.ads.AdEventListener
import app.ads.PriceSample

/**
 * A banner provider's events for the banner bid ad [bid] (BannerAdapter2) that owns it, routed as
 * AdCallbackAdapter routes the other formats: load result and price, cached (impression of the
 * load), shown (win), click, close, failures.
 */
class BannerAdCallback(private val bid: AbstractBidAd) : AdEventListener {

    override fun onAdClicked() = bid.reportClick()

    override fun onAdClosed() = bid.reportClose()

    override fun onAdDismissed2() = bid.flushState()

    override fun onAdImpressed() = bid.markSuccess()

    override fun onAdLoadedWith(bidItem: PriceSample) = bid.applyLoadResult(bidItem)

    override fun onAdReady() {
        bid.reportWin()
        val info = bid.trackingInfo
        // Meta (11) and Pangle (6) bid their price only when they win.
        if (info.minVersion == 11 || info.minVersion == 6) bid.reportBid(info.weight)
    }

    override fun onBidPrice(d: Double) = bid.updatePrice(d)

    override fun onCountdown(i: Int) = bid.setStatus(i)

    override fun onRevenue(d: Double) = bid.raiseMaxPrice(d)

    override fun onLoadFailed(i: Int, s: String) = bid.markFailed(i, s)

    override fun onPriceUpdate(price: Double) = bid.raisePriceLocal(price)

    override fun onRewardVerified() = bid.startUpdate()

    override fun onShowFailed(errorCode: Int, message: String) = bid.onLoadFailed(errorCode, message)

    override fun onToponCustomUnReady() = bid.clearNotify()
}
