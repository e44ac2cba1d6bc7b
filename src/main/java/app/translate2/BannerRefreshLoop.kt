/*
 * Calls the dialog's updateBanner every 20 seconds until cancelled. It waits the initial delay
 * first only while a banner is visible and not skipped.
 */
package app.translate2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.BannerRefreshLoop(initialDelay: Long, dialog: TransSettingsDialog) {
    if (initialDelay > 0L && !dialog.skip && dialog.bannerVisible) {
        delay(initialDelay)
    }

    while (isActive) {
        dialog.updateBanner(false)
        delay(20000L)
    }
}
