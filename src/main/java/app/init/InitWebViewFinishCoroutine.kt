/*
 * After 300 ms, finishes the web view activity through finishActivity unless it is already
 * finishing.
 */
package app.init

import com.tools.web.hi.browser.ui.init.InitWebViewActivity
import kotlinx.coroutines.delay

suspend fun InitWebViewActivity.finishWebViewIfNeeded() {
    delay(300L)
    if (this.isFinishing) return
    InitWebViewActivity.finishActivity(this)
}
