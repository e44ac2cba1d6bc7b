package app.listener

import android.view.ViewTreeObserver
import com.tools.web.hi.browser.ui.translate.TransActivity

/**
 * Runs once after the next layout, then removes itself. Kind 5: the text translate screen's
 * result scrolls to show the translation bar that was just laid out.
 */
class GlobalLayoutListener(private val activity: TransActivity, private val kind: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (activity.isActivityDestroyed) return
        val binding = activity.binding
        binding.targetBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
        when (kind) {
            5 -> binding.resultScroll.smoothScrollTo(0, binding.targetBar.top)
        }
    }
}
