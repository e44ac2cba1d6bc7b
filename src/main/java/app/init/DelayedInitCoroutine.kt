/*
 * After one second, reads openAdSceneId and starts native ad preloading.
 */
package app.init

import app.ads.AdManager
import kotlinx.coroutines.delay

suspend fun delayedInit() {
    delay(1000L)
    AdManager.openAdSceneId
    AdManager.preloadNative()
}
