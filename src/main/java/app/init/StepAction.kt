/*
 * Runs one step of the init flow as a function object: steps 0 and 1 return button text, and any
 * other step runs an action and yields Unit. Step 2 handles the default browser or notification
 * permission request, and other steps open the main activity.
 */
package app.init

import com.tools.web.hi.browser.R
import android.content.Intent
import app.billing2.DefaultBrowserHelper
import app.events.ViewEventPredictor
import app.media3.ActionFactory
import app.ui.binding.InitFirstBinding
import com.tools.web.hi.browser.ui.init.InitFirstActivity

class StepAction(
    private val activity: InitFirstActivity,
    private val step: Int
) : () -> Any {

    private val STEP_LANGUAGE = 0
    private val STEP_DEFAULT = 1
    private val STEP_NOTIFICATION = 2

    override fun invoke(): Any {
        return when (step) {
            STEP_LANGUAGE -> getButtonText()
            STEP_DEFAULT -> getButtonText()
            else -> runStep()
        }
    }

    fun runStep() {
        when (step) {
            STEP_NOTIFICATION -> {
                val defaultText = activity.getDefaultNotice()
                val currentButtonText = (activity.binding as InitFirstBinding).btnNext.text

                // While the button shows the default notice, the default browser request or
                // settings screen comes first; notification permission is handled only for other
                // button text.
                if (defaultText == currentButtonText) {
                    activity.awaitingPermission = true

                    if (!DefaultBrowserHelper.isDefaultBrowser(activity)) {
                        DefaultBrowserHelper.requestDefaultBrowser(activity)
                    } else {
                        // Already default: the system default apps settings open instead, with
                        // request code 1000.
                        activity.startActivityForResult(
                            Intent(android.provider.Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS),
                            1000
                        )
                    }
                } else {
                    if (ViewEventPredictor.checkNotificationPermission(true)) {
                        activity.openMainActivity()
                    } else {
                        activity.awaitingPermission = true
                        // On grant, StepAction(activity, 3) runs; 3 is neither 0 nor 1, so invoke
                        // goes to runStep, whose else branch opens the main activity.
                        ViewEventPredictor.requestNotificationPermission(
                            activity,
                            { StepAction(activity, 3)() },
                            {} // a refusal is taken up by InitFirstActivity.onResume (awaitingPermission)
                        )
                    }
                }
            }

            else -> activity.openMainActivity()
        }
    }

    /**
     * Step 0 gets the first-step label and any other step the general one; invoke calls this only
     * for steps 0 and 1.
     */
    fun getButtonText(): String {
        return when (step) {
            STEP_LANGUAGE -> activity.getString(R.string.init_step_first_button)
            else -> activity.getString(R.string.init_step_button)
        }
    }
}
