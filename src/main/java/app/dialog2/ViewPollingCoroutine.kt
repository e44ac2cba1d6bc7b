package app.dialog2

import android.view.View
import image.ImageBindingAdapters
import app.billing.PayDialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Shakes the view at once and then every 5000 ms for as long as ImageBindingAdapters.isScopeActive
 * holds for this scope.
 */
suspend fun CoroutineScope.viewPollingCoroutine(view: View) {
    while (ImageBindingAdapters.isScopeActive(this)) {
        PayDialogHelper.shakeView(view)
        // delay is cancellable, so cancelling the scope ends the loop here instead of waiting for
        // the next check.
        delay(5000L)
    }
}
