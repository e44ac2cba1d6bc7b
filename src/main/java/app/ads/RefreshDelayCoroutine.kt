/*
 * Waits a random time, then asks the holder's controller to prepare its ad again. Once AdManager
 * is initialized the wait is 20 to 40 seconds. Otherwise it is 2 to 20 minutes, with the upper
 * bound excluded.
 */
package app.ads

import handles.AdHandle as AdHolder
import kotlin.random.Random
import kotlinx.coroutines.delay
import app.ads3.AdControllerBase
import vh.OmSessionHolder

internal suspend fun AdHolder.refreshDelay(isFillRequest: Boolean, responseCallback: OmSessionHolder) {
    val random = Random.Default
    val refreshTime = random.nextLong(
        120000L,
        1200000L
    )
    val delayTime = if (AdManager.initialized) {
        random.nextLong(
            20000L,
            40000L
        )
    } else {
        refreshTime
    }
    delay(delayTime)
    // This cast throws if controller is not an AdControllerBase.
    val controller: AdControllerBase = controller as AdControllerBase
    controller.prepareAd(key, isFillRequest, responseCallback)
}
