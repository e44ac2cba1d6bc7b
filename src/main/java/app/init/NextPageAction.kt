/*
 * Runs when the next button on the init screen is pressed, either opening the main activity or
 * moving the pager forward one page, depending on the button text and the permission check.
 */
package app.init

import app.events.ViewEventPredictor
import app.ui.binding.InitFirstBinding
import com.tools.web.hi.browser.ui.init.InitFirstActivity

class NextPageAction(
    private val activity: InitFirstActivity
) : () -> Unit {

    override fun invoke() {
        val buttonText = activity.getDefaultNotice()
        val binding = activity.binding as InitFirstBinding

        // Button text other than the default notice, or a true result from
        // checkNotificationPermission(true), opens the main activity without touching the pager.
        if (buttonText != binding.btnNext.text
            || ViewEventPredictor.checkNotificationPermission(true)
        ) {
            activity.openMainActivity()
            return
        }

        // A missing adapter counts as zero items, so the main activity opens.
        val itemCount = (activity.binding as InitFirstBinding).pager.adapter?.itemCount ?: 0

        if (itemCount > 1) {
            with(activity.binding as InitFirstBinding) {
                pager.currentItem = pager.currentItem + 1
            }
        } else {
            activity.openMainActivity()
        }
    }
}
