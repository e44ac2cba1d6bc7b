package app.actions

import android.view.View
import app.insert.BaseInsertAdActivity
import com.tools.web.hi.browser.R

/**
 * Click actions on an activity's views; kind selects the action. Kind 9 (the only one built, by
 * AdEventHandler): a tap on the special area of the insert-ad screen's shown ad counts as a tap on
 * the ad's call-to-action view, so the ad's own click handling runs.
 */
class ActivityActions(private val activity: BaseInsertAdActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            9 -> {
                // Nothing happens once the screen is closing.
                if (activity.isFinishing || activity.isDestroyed) return
                activity.findViewById<View>(R.id.tvAction)?.performClick()
            }
        }
    }
}
