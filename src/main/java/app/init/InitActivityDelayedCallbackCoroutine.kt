/*
 * After 666 ms, runs InitAction with code 1 through runWhenResumed.
 */
package app.init

import com.tools.web.hi.browser.ui.init.InitActivity
import kotlinx.coroutines.delay

suspend fun InitActivity.delayedCallback() {
    delay(666L)
    runWhenResumed { InitAction(this, 1).invoke() }
}
