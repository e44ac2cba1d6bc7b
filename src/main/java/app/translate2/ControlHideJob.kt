/*
 * Waits out the given delay only if it is positive and the activity's banner is visible and not
 * hidden, then calls updateBanner(false) every 20 seconds until the scope is cancelled.
 */
package app.translate2

import com.tools.web.hi.browser.ui.translate.TransActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.controlHide(
    delayMs: Long,
    activity: TransActivity,
    z: Boolean,
) {
    val inputEmpty =
        delayMs > 0 &&
            !activity.bannerHidden &&
            activity.bannerVisible
    if (inputEmpty) {
        delay(delayMs)
    }
    while (isActive) {
        activity.updateBanner(false)
        delay(20000L)
    }
}
