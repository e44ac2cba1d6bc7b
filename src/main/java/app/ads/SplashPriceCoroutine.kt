/*
 * Waits 30 ms, then reports a splash bid price computed from the ad info, or 0.0 when splashAd is
 * null.
 */
package app.ads

import com.anythink.core.api.ATAdInfo
import kotlinx.coroutines.delay
import app.components.AdDataUtils

internal suspend fun AnyThinkSplashAdapter.splashPrice(info: ATAdInfo) {
    delay(30L)
    splashAd?.run {
        price = AdDataUtils.getPrice(this, info, "c")
        onBidPrice(price)
    } ?: onBidPrice(0.0)
}
