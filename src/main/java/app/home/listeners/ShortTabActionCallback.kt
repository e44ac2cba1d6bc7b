/*
 * A single callback whose mode, fixed at construction, selects the action on ShortTabFragment's
 * viewPager: 0 jumps without animation to the page passed in, 1 moves one page forward, and any
 * other value schedules a DeferredTask 80 ms later.
 */
package app.home.listeners

import com.tools.web.hi.browser.ui.home.tabs.ShortTabFragment
import app.dispatch2.DeferredTask

class ShortTabActionCallback(
    private val fragment: ShortTabFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(select: Any?) {
        when (mode) {
            0 -> {
                (select as Int?)?.let {
                    fragment.binding!!.viewPager.setCurrentItem(it, false)
                }
            }

            1 -> {
                // 切换到下一页
                val viewPager = fragment.binding!!.viewPager
                viewPager.currentItem = viewPager.currentItem + 1
            }

            else -> {
                val viewPager = fragment.binding!!.viewPager
                val autoPlay = fragment.viewModel.shouldAutoPlay()
                if (autoPlay) {
                    // Setting initialized makes the next onPageSelected in ShortTabPageCallback
                    // skip the ad counter once.
                    fragment.initialized = true
                }
                viewPager.postDelayed(DeferredTask(autoPlay, fragment, viewPager, 3), 80)
            }
        }
    }
}
