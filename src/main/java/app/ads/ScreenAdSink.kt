package app.ads

import adcallback.FullScreenAdCallback
import adcallback.NativeAdCallback
import app.ads2.AdEventListener as ScreenAdListener
import app.ads2.AdStateListener
import listener.AdCallbackSink
import media.MediaTypeInfo

/**
 * The sink of an ad a screen shows: forwards the ad's events to the screen's [listener] (a
 * NativeAdCallback / FullScreenAdCallback, an AdStateListener, an ads2.AdEventListener or a
 * function run when the ad is done) and to the loader's sink [next]. Clicks and shows are
 * counted (AdManager daily counters); a full-screen ad's close clears AdManager's showing flag.
 */
class ScreenAdSink(
    private val listener: Any?,
    private val next: AdCallbackSink?,
    private val fullScreen: Boolean = false
) : AdCallbackSink {

    override fun onAdLoaded(ad: AbstractBidAd, result: DownloadScheduler) {
        next?.onAdLoaded(ad, result)
        when (listener) {
            is NativeAdCallback -> listener.onAdLoaded()
            is AdStateListener -> listener.onAdReady()
            is ScreenAdListener -> listener.onAdLoaded()
        }
    }

    override fun onAdEvent(ad: AbstractBidAd) {
        next?.onAdEvent(ad)
    }

    override fun onAdShowFailed(ad: AbstractBidAd, status: Int, message: String?) {
        next?.onAdShowFailed(ad, status, message)
        if (fullScreen) AdManager.handleShowCountChange()
        when (listener) {
            is FullScreenAdCallback -> listener.onAdShowFailed(ad.trackingInfo, MediaTypeInfo(status, message))
            is AdStateListener -> listener.onAdError()
            is ScreenAdListener -> listener.onAdFailed()
            is Function0<*> -> listener.invoke()
        }
    }

    override fun onBidPrice(ad: AbstractBidAd, price: Double) {
        next?.onBidPrice(ad, price)
        (listener as? FullScreenAdCallback)?.onAdPaid(ad.trackingInfo)
    }

    override fun onAdShown(ad: AbstractBidAd) {
        next?.onAdShown(ad)
        if (fullScreen) AdManager.recordAdShowCount()
        when (listener) {
            is FullScreenAdCallback -> listener.onAdShow(ad.trackingInfo)
            is AdStateListener -> listener.onAdShow()
        }
    }

    override fun onAdClicked(ad: AbstractBidAd) {
        next?.onAdClicked(ad)
        AdManager.recordAdClick()
        (listener as? FullScreenAdCallback)?.onAdClick(ad.trackingInfo)
    }

    override fun onAdRewarded(ad: AbstractBidAd) {
        next?.onAdRewarded(ad)
        (listener as? FullScreenAdCallback)?.onAdReward()
    }

    override fun onAdClosed(ad: AbstractBidAd) {
        next?.onAdClosed(ad)
        if (fullScreen) AdManager.handleShowCountChange()
        when (listener) {
            is FullScreenAdCallback -> listener.onAdClose(ad.trackingInfo)
            is ScreenAdListener -> listener.onAdClose()
            is Function0<*> -> listener.invoke()
        }
    }
}
