package app.dialog.listener

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Page change callback of DownloadGuideActivity:
 *  - if animateOnStart -> animateOnStart = false and return
 *  - on page 0 or 1 -> notify adapter, setText(action_done), cancel pending job
 *  - otherwise -> setText(swipe_to), launch a coroutine that waits 1s then
 *    starts a pending job that loops shaking the button every 5s
 *  - all work is wrapped in try/catch(Throwable)
 */
class GuidePageChangeCallback(
    val activity: DownloadGuideActivity,
    val adapter: GuidePagerAdapter
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        try {
            // The first selection after start is skipped once: the flag is cleared and nothing
            // else runs, so that page gets no button text or shake loop.
            if (activity.animateOnStart) {
                activity.animateOnStart = false
                return
            }

            if (position == 0 || position == 1) {
                adapter.notifyItemChanged(position)
                activity.binding!!.btnNext.setText(R.string.action_done)
                // This stops a shake loop that was started on a later page.
                activity.pendingJob?.cancel()
            } else {
                activity.binding!!.btnNext.setText(R.string.swipe_to)

                // Both coroutines run in lifecycleScope, so they end with the activity's
                // lifecycle. The first shake comes after 1 s, then one every 5 s while the job is
                // active.
                activity.pendingJob?.cancel()
                activity.pendingJob = activity.lifecycleScope.launch {
                    // initial 1s delay
                    delay(1000)
                    // start pending shaking loop within activity lifecycle scope
                    activity.pendingJob = activity.lifecycleScope.launch {
                        // The surrounding try/catch does not cover this loop, so binding must stay
                        // non-null while it runs.
                        while (isActive) {
                            activity.triggerShakeButton(activity.binding!!.btnNext)
                            delay(5000)
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            // ignore exceptions
        }
    }
}
