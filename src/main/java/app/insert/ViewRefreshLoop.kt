/*
 * Shakes the given view every five seconds for as long as the passed coroutine scope stays active,
 * and the view may be null.
 */
package app.insert

import android.view.View
import app.billing.PayDialogHelper
import image.ImageBindingAdapters
import kotlinx.coroutines.CoroutineScope
import xl.CoroutineLauncher

class ViewRefreshLoop(private val triggerView: View?) {
    suspend fun start(coroutineScope: CoroutineScope) {
        while (ImageBindingAdapters.isActive(coroutineScope)) {
            PayDialogHelper.shakeView(triggerView)
            CoroutineLauncher.delay(5000L)
        }
    }
}
