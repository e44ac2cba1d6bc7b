package com.mitavio.sdk.api.toponCustom

import app.ads.AdEventListener
import app.ads.PriceSample

/**
 * What the TopOn custom adapters hang on an ad loader while they bid: the bid's result
 * ([onC2SSuccess] with its price, or [onC2SFailed]) and [onToponCustomUnReady] once the loaded ad is
 * gone. The loader's other events are not the adapters' concern and are left alone.
 */
abstract class ToponNotify : AdEventListener {
    abstract fun onC2SSuccess(price: Double)

    abstract fun onC2SFailed()

    abstract override fun onToponCustomUnReady()

    override fun onAdClicked() {}

    override fun onAdClosed() {}

    override fun onAdDismissed2() {}

    override fun onAdImpressed() {}

    override fun onAdLoadedWith(bidItem: PriceSample) {}

    override fun onAdReady() {}

    override fun onBidPrice(d: Double) {}

    override fun onCountdown(i: Int) {}

    override fun onRevenue(d: Double) {}

    override fun onLoadFailed(i: Int, s: String) {}

    override fun onPriceUpdate(price: Double) {}

    override fun onRewardVerified() {}

    override fun onShowFailed(errorCode: Int, message: String) {}
}
