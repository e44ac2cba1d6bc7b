/*
 * Waits 288 ms, then finishes the view model's activity, unless the given scope stopped being
 * active meanwhile.
 */
package app.init

import com.tools.web.hi.browser.ui.init.InitViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun finishAfterDelay(viewModel: InitViewModel, scope: CoroutineScope) {
    delay(288)
    if (!scope.isActive) return
    val activity = viewModel.getBaseActivity()
    activity?.finish()
}
