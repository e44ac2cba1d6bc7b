/*
 * Waits ten seconds, then touches the BaseApplication companion object.
 */
package app.billing2

import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.delay

suspend fun delayedInit() {
    delay(10000L)
    BaseApplication.Companion
}
