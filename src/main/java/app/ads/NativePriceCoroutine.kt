/*
 * Waits 30 ms, then reports a native bid price computed from the ad info, or 0.0 when nativeLoader
 * is null.
 */
package app.ads

import com.anythink.core.api.ATAdInfo
import kotlinx.coroutines.delay
import app.components.AdDataUtils

internal suspend fun AtNativeAdLoader.nativePrice(info: ATAdInfo) {
    delay(30L)
    nativeLoader?.run {
        price = AdDataUtils.getNativePrice(this, info, "d")
        onBidPrice(price)
    } ?: onBidPrice(0.0)
}
