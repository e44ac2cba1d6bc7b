/*
 * After a 30 ms delay, reports the owner's rewarded-ad revenue and stores it as price; with no ad
 * it reports 0.0 and leaves price as it was.
 */
package app.ads

import app.components.AdDataUtils
import com.anythink.core.api.ATAdInfo
import kotlinx.coroutines.delay

suspend fun rewardVideoDelayTask(owner: RewardedAdProvider, adInfo: ATAdInfo?) {
    delay(30L)
    val ad = owner.rewardAd
    if (ad != null) {
        val price = AdDataUtils.getRevenue(ad, adInfo, "d")
        owner.price = price
        owner.reportRevenue(price)
        return
    }
    owner.reportRevenue(0.0)
}
