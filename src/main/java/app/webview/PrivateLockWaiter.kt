/*
 * Suspends for the delay stored under KEY_PRIVATE_LOCK_DURATION in MmkvCache, passing 20000 ms as
 * the fallback.
 */
package app.webview

import app.ads.MmkvCache
import kotlinx.coroutines.delay

suspend fun BrowserController.waitForPrivateLock() {
    val waitMs = MmkvCache.get("KEY_PRIVATE_LOCK_DURATION", 20000L)
    delay(waitMs)
}
