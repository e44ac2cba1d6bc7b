package tasks

import android.content.Intent
import app.common.bind.NullableLiveData
import app.dialogs.PickerDialog
import app.ui.dispatch.ActionHandler
import com.google.android.ump.UserMessagingPlatform
import com.tools.web.hi.browser.ui.about.AboutActivity
import com.tools.web.hi.browser.ui.home.MeActivity
import com.tools.web.hi.browser.ui.home.MeVM
import com.tools.web.hi.browser.ui.pay.PayActivity

/**
 * Reacts to the Me page's Int events (MeVM's level, points, rank and coins, kinds 0 to 3), which
 * MeActionRunnable raises with 1 when their row is tapped: 0 opens the VIP page, 1 the app
 * language picker, 2 the about page, 3 the privacy options form. A value of 0 (the initial value,
 * and the reset after handling) does nothing, so an event runs once and not again when the page
 * observes it anew.
 */
class MeViewUpdater(private val activity: MeActivity, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        if (value !is Int || value == 0 || activity.isActivityDestroyed) return Unit
        event()?.value = 0
        when (kind) {
            0 -> activity.startActivity(Intent(activity, PayActivity::class.java))
            1 -> chooseLanguage()
            2 -> activity.startActivity(Intent(activity, AboutActivity::class.java))
            else -> UserMessagingPlatform.showPrivacyOptionsForm(activity) { }
        }
        return Unit
    }

    private fun event(): NullableLiveData<Int>? {
        val vm = activity.viewModel as? MeVM ?: return null
        return when (kind) {
            0 -> vm.level
            1 -> vm.points
            2 -> vm.rank
            else -> vm.coins
        }
    }

    /**
     * The app's language picker (PickerDialog, dialog_language_select); the picked language is
     * saved and the app restarted in it (ActionHandler 17 with this page's model and activity).
     */
    private fun chooseLanguage() {
        val vm = activity.viewModel as? MeVM ?: return
        val dialog = PickerDialog()
        val onPicked = ActionHandler(17, vm, activity)
        dialog.onItemSelected = { language -> onPicked.invoke(language) }
        dialog.show(activity.supportFragmentManager)
    }
}
