package app.switcher

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.ui.switcher.SwitchTabActivity

/**
 * The tab switcher's list animator: while a card is being animated away the screen counts as
 * busy, so back presses wait until the list has settled.
 */
class SwitchItemAnimator(private val activity: SwitchTabActivity) : DefaultItemAnimator() {
    override fun animateRemove(holder: RecyclerView.ViewHolder?): Boolean {
        activity.busy = true
        return super.animateRemove(holder)
    }

    override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
        super.onAnimationFinished(viewHolder)
        // Here the finished animation still counts as running: the screen is free once all have ended.
        isRunning { activity.busy = false }
    }
}
