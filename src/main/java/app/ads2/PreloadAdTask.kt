/*
 * Waits 55 seconds, then asks AdManager to preload under that key.
 */
package app.ads2

import kotlinx.coroutines.delay
import app.ads.AdManager

class PreloadAdTask {
    suspend fun run() {
        delay(55 * 1000L)
        AdManager.preloadInHours("liveToPreloadedAdvertising")
    }
}
