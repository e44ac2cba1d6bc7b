/*
 * Waits for startup ads, then calls continueAfterAdsReady once. It checks twice, one second apart,
 * and then polls every 300 ms. Each round adds 300 to progressValue, and a paused round still
 * counts. Polling ends when ads are ready, progressValue reaches 11000 or the activity is
 * destroyed. Starting from 0, that limit is hit after 37 rounds.
 */
package app.init

import app.ads.AdManager
import com.tools.web.hi.browser.ui.init.InitActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

suspend fun adsReadiness(
    activity: InitActivity,
    fromResume: Boolean,
    skipAds: Boolean,
    callback: Job
) {
    delay(1000L)
    AdManager.openAdSceneId
    if (AdManager.isAllLoaded()) {
        val adScene = InitActivity.DEFAULT_INT
        activity.continueAfterAdsReady()
        return
    }
    delay(1000L)
    AdManager.openAdSceneId
    if (AdManager.isAllLoaded()) {
        val adScene = InitActivity.DEFAULT_INT
        activity.continueAfterAdsReady()
        return
    }
    // The limit and the destroyed check also guard entry into the loop.
    if (activity.progressValue >= 11000L) return
    if (activity.isActivityDestroyed()) return
    delay(300L)
    while (true) {
        activity.progressValue = activity.progressValue + 300
        if (!activity.isPaused) {
            if (activity.isDestroyed || activity.isFinishing) return
            AdManager.openAdSceneId
            val openReady = AdManager.isAllLoaded()
            val ossReady = AdManager.getOssLoader().entry() != null
            // The oss entry alone is enough. The inss entry only counts when skipAds is false.
            val hasAnyAd = if (ossReady) true else AdManager.getInssLoader().entry() != null && !skipAds
            if (openReady || hasAnyAd) {
                // The passed job is cancelled before continuing.
                callback.cancel(null)
                activity.continueAfterAdsReady()
                return
            }
        }
        if (activity.progressValue >= 11000L) return
        if (activity.isActivityDestroyed()) return
        delay(300L)
    }
}
