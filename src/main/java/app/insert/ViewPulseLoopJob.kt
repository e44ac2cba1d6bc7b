/*
 * Shakes the given view every five seconds while ImageBindingAdapters.isScopeActive reports the
 * passed scope as active. The first shake happens immediately, with no initial delay.
 */
package app.insert

import android.view.View
import app.billing.PayDialogHelper
import image.ImageBindingAdapters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ViewPulseLoopJob(private val view: View) {
    suspend fun run(scope: CoroutineScope) {
        while (ImageBindingAdapters.isScopeActive(scope)) {
            PayDialogHelper.shakeView(view)
            delay(5000)
        }
    }
}
