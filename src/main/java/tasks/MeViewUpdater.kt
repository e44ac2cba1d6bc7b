package tasks

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.common.bind.NullableLiveData
import app.language.LanguageRegistry
import app.language.LocaleManager
import app.sharing.events.AdCacheManager
import com.google.android.ump.UserMessagingPlatform
import com.tools.web.hi.browser.ui.about.AboutActivity
import com.tools.web.hi.browser.ui.home.MeActivity
import com.tools.web.hi.browser.ui.home.MeVM
import com.tools.web.hi.browser.ui.pay.PayActivity

/**
 * Reacts to the Me page's Int events (MeVM's level, points, rank and coins, kinds 0 to 3), which
 * MeActionRunnable raises with 1 when their row is tapped: 0 opens the VIP page, 1 the app
 * language choice, 2 the about page, 3 the privacy options form. A value of 0 (the initial value,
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
     * The app's languages (LanguageRegistry) by name; the picked one is stored as the selected
     * language ("select_lan", which LocaleManager reads) and the page is recreated in it.
     */
    private fun chooseLanguage() {
        val entries = LanguageRegistry.languages.entries.sortedBy { it.value.displayName }
        val current = LocaleManager.selectedLanguage()
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(
                entries.map { it.value.displayName }.toTypedArray(),
                entries.indexOfFirst { it.key == current }
            ) { dialog, which ->
                dialog.dismiss()
                val picked = entries[which].key
                if (picked != current) {
                    AdCacheManager.putString("select_lan", picked)
                    activity.recreate()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
