/*
 * After 100 ms, unless the activity is destroyed, opens the language picker if the intent flag is
 * true (false when it is absent); otherwise sets the step state to 1.
 */
package app.translate2

import com.tools.web.hi.browser.ui.translate.TransActivity
import kotlinx.coroutines.delay

private suspend fun TransStartCheck(activity: TransActivity) {
    val shouldPickLang = activity.intent?.getBooleanExtra("ngrerthk", false) ?: false
    delay(100)
    if (activity.isActivityDestroyed) return
    val viewModel = activity.viewModel
    if (shouldPickLang) {
        viewModel.showLanguagePicker(activity)
    } else {
        viewModel.getStepState().value = 1
    }
}
