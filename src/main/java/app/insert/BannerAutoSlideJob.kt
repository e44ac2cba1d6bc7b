/*
 * Moves the PayActivity banner pager one page forward after a two-second wait. On the last page it
 * jumps back to the first without animation and asks the activity to restart sliding.
 */
package app.insert

import com.tools.web.hi.browser.ui.pay.PayActivity
import kotlinx.coroutines.delay

class BannerAutoSlideJob(private val activity: PayActivity) {
    suspend fun run() {
        delay(2000)
        if (activity.unusedFlagTwo) return
        // Example: with three titles and current item 2, (2 + 1) % 3 gives 0, which takes the
        // wrap-around branch.
        val nextPosition =
            (PayActivity.getBinding(activity).pager.currentItem + 1) % activity.itemTitleIds.size
        if (nextPosition == 0) {
            PayActivity.getBinding(activity).pager.setCurrentItem(nextPosition, false)
            activity.restartSlide()
        } else {
            PayActivity.getBinding(activity).pager.setCurrentItem(nextPosition, true)
        }
    }
}
