/*
 * Waits 1.5 seconds, then loops the shimmer on the loading view in the activity's lifecycle scope
 * and stores that job in lifecycleJob.
 */
package app.insert

import com.facebook.shimmer.ShimmerFrameLayout
import com.tools.web.hi.browser.ui.pay.PayActivity
import app.binding.TextBindingAdapters
import xl.CoroutineLauncher

suspend inline fun startShimmer(activity: PayActivity) {
    CoroutineLauncher.delay(1500L)
    val layout: ShimmerFrameLayout = PayActivity.getBinding(activity).loadingView
    activity.lifecycleJob = CoroutineLauncher.launch(TextBindingAdapters.lifecycleScope(activity)) {
        loopShimmer(layout)
    }
}
