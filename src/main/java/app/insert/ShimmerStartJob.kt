/*
 * After 1.5 seconds, starts a ViewRefreshLoop on the sale screen's shimmer frame inside the
 * activity's lifecycle scope. The launched Job is stored in timerJob, and the lifecycle scope
 * cancels it when the activity is destroyed.
 */
package app.insert

import androidx.lifecycle.lifecycleScope
import com.facebook.shimmer.ShimmerFrameLayout
import com.tools.web.hi.browser.ui.pay.SaleActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShimmerStartJob(private val activity: SaleActivity) {
    suspend fun run() {
        delay(1500)
        val shimmerFrame: ShimmerFrameLayout = SaleActivity.getBinding(activity).shimmerFrame
        activity.timerJob = activity.lifecycleScope.launch {
            ViewRefreshLoop(shimmerFrame).start(this)
        }
    }
}
