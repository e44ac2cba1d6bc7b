/*
 * Coroutine body that waits 30 ms and then sizes an AdaptiveBannerAd. It computes an aspect ratio
 * from the banner view and the ATAdInfo, stores that ratio on the ad and applies it. When there is
 * no banner view, it applies 0.0 instead.
 */
package app.ads

import com.anythink.core.api.ATAdInfo
import app.components.AdDataUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BannerDelayCoroutine(
    val bannerAd: AdaptiveBannerAd,
    val adInfo: ATAdInfo
) : suspend (CoroutineScope) -> Unit {

    /** The form the bidding listener starts it in, with a coroutine body's (unused) completion. */
    constructor(bannerAd: AdaptiveBannerAd, adInfo: ATAdInfo, completion: kotlin.coroutines.Continuation<*>?) : this(bannerAd, adInfo)
    override suspend fun invoke(scope: CoroutineScope) {
        delay(30L)
        val bannerView = bannerAd.bannerView
        if (bannerView != null) {
            val ratio = AdDataUtils.computeAspectRatio(bannerView, adInfo, "d")
            bannerAd.aspectRatio = ratio
            bannerAd.applyAspectRatio(ratio)
        } else {
            bannerAd.applyAspectRatio(0.0)
        }
    }
}
