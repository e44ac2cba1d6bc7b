/*
 * Reacts to page changes in the init screen's pager: page 0 restores the default button text and
 * cancels the pending job, while any other page shows the notice text, turns off swiping and
 * starts a repeating button shake held in the activity's pendingJob.
 */
package app.init

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.analytics2.AnalyticsReporter
import app.ui.binding.InitFirstBinding
import com.tools.web.hi.browser.ui.init.InitFirstActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PageChangeListener(
    private val activity: InitFirstActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        try {
            if (position == 0) {
                InitFirstActivity.getBinding(activity).btnNext.text =
                    activity.getDefaultNotice()
                // Stops a shake loop that a later page started.
                activity.pendingJob?.cancel()
            } else {
                AnalyticsReporter.reportOnce("HB_notice_pg_show", null)
                InitFirstActivity.getBinding(activity).btnNext.text = activity.noticeText

                val binding = activity.binding as InitFirstBinding
                binding.pager.isUserInputEnabled = false

                // Cancelling first means selecting a page again restarts the timing instead of
                // adding a second loop.
                activity.pendingJob?.cancel()
                activity.pendingJob = activity.lifecycleScope.launch {
                    delay(1_000L)
                    // The outer job puts the loop job in pendingJob, so later cancels stop the
                    // loop: first shake after 1 s, then one every 5 s.
                    activity.pendingJob = activity.lifecycleScope.launch {
                        while (isActive) {
                            val button = InitFirstActivity.getBinding(activity).btnNext
                            activity.triggerShakeButton(button)
                            delay(5_000L)
                        }
                    }
                }
            }
        } catch (_: Throwable) {
        }
    }
}
