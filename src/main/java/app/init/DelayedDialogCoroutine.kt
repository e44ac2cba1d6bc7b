/*
 * After 12 seconds, runs InitAction with code 5 through runWhenResumed.
 */
package app.init

import com.tools.web.hi.browser.ui.init.InitActivity
import kotlinx.coroutines.delay

suspend fun InitActivity.delayedDialog() {
    delay(12000L)
    runWhenResumed { InitAction(this, 5).invoke() }
}
