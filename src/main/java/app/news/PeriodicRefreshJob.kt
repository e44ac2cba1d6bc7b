/*
 * Reloads the activity's banner ad every 20 seconds while the scope is active. It first waits
 * delayMs only when that is positive, canRefreshAd is false and bannerEnabled is true.
 */
package app.news

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PeriodicRefreshJob(
    private val delayMs: Long,
    private val adapter: NewsMidBaseActivity,
) {
    suspend fun run(scope: CoroutineScope) {
        if (delayMs > 0 && !adapter.canRefreshAd && adapter.bannerEnabled) {
            delay(delayMs)
        }
        while (scope.isActive) {
            adapter.loadBannerAd(false)
            // Loop delay timer
            delay(20_000L)
        }
    }
}
