/*
 * Reveals the splash views one by one by setting full alpha and zero vertical offset. The logo
 * goes at 800 ms, then title, subtitle and footer follow 500 ms apart. Startup begins at about
 * 2300 ms.
 */
package app.init

import com.tools.web.hi.browser.ui.init.InitActivity
import kotlinx.coroutines.delay

suspend fun viewFadeIn(activity: InitActivity) {
    delay(800L)
    InitActivity.getBinding(activity).logo.alpha = 1.0f
    InitActivity.getBinding(activity).logo.translationY = 0.0f
    delay(500L)
    InitActivity.getBinding(activity).title.alpha = 1.0f
    InitActivity.getBinding(activity).title.translationY = 0.0f
    delay(500L)
    InitActivity.getBinding(activity).subtitle.alpha = 1.0f
    InitActivity.getBinding(activity).subtitle.translationY = 0.0f
    delay(500L)
    InitActivity.getBinding(activity).footer.alpha = 1.0f
    InitActivity.getBinding(activity).footer.translationY = 0.0f
    // handleStartup runs only if the coroutine survives all four delays.
    InitActivity.handleStartup(activity)
}
