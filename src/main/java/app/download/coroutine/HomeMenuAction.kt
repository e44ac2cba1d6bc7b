/*
 * Zero-argument callback for home menu entries, chosen by kind. For kinds 0 to 6 and 8, invoke
 * runs perform and returns Unit. For any other kind it returns a new TextDialog for
 * vm.baseActivity, or null when there is no activity. perform opens the matching screen from
 * vm.baseActivity and opens nothing when that activity is null.
 */
package app.download.coroutine

import android.content.Intent
import app.analytics2.AnalyticsReporter
import app.dialog2.TextDialog as ActivityDialog
import app.dialog2.ThemeListFragment
import app.language.LanguageRegistry
import app.language.LocaleManager
import com.tools.web.hi.browser.ui.ai.FenvaBexActivity
import com.tools.web.hi.browser.ui.focus.FocusActivity
import com.tools.web.hi.browser.ui.home.tabs.vm.HomeVM
import com.tools.web.hi.browser.ui.switcher.SwitchTabActivity
import speech.VoiceInputDialog

class HomeMenuAction(
    val vm: HomeVM,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(0), (() -> Any?) {

    override fun invoke(): Any? {
        when (kind) {
            0, 1, 2, 3, 4, 5, 6, 8 -> {
                perform()
                return Unit
            }

            // every other kind hands back a dialog bound to the current activity
            else -> {
                val activity = vm.baseActivity
                return if (activity != null) ActivityDialog(activity) else null
            }
        }
    }

    fun perform() {
        // Kinds 0, 1, 3, 5 and 8 all open FenvaBexActivity and differ only in the first number
        // passed to start.
        when (kind) {
            // AI center, each kind opens it with its own entry type
            0 -> vm.baseActivity?.let { activity ->
                FenvaBexActivity.start(0, activity)
            }

            1 -> {
                vm.baseActivity?.let { activity ->
                    FenvaBexActivity.start(234, activity)
                }
            }

            // search engine picker
            2 -> {
                val activity = vm.baseActivity ?: return
                // onAdapterReady is set to HomeSearchEngineAction kind 0, whose invoke casts its
                // argument to SearchEngine and stores that engine's key.
                val fragment = ThemeListFragment().apply {
                    onAdapterReady = HomeSearchEngineAction(vm, 0)
                }
                fragment.showSafely(activity.supportFragmentManager)
            }

            3 -> {
                vm.baseActivity?.let { activity ->
                    FenvaBexActivity.start(345, activity)
                }
            }

            // QR code entry
            4 -> {
                // This is reported before the activity check, so it is sent even when no activity
                // is available.
                AnalyticsReporter.reportOnce("HB_qrcode_enter_pg", null)
                val activity = vm.baseActivity ?: return
                FocusActivity.start(activity)
            }

            5 -> vm.baseActivity?.let { activity ->
                FenvaBexActivity.start(786, activity)
            }

            // voice input
            6 -> {
                AnalyticsReporter.reportOnce("HB_mic_type_click", null)
                val activity = vm.baseActivity ?: return
                VoiceInputDialog().apply {
                    // Both values come from the registry entry for the selected language. A
                    // missing entry or a null field leaves that property unassigned.
                    val registry = LanguageRegistry.languages
                    val locale = registry[LocaleManager.selectedLanguage()]?.speakLocale
                    val name = registry[LocaleManager.selectedLanguage()]?.displayName
                    if (locale != null) {
                        speechLocale = locale
                    }
                    if (name != null) {
                        languageName = name
                    }
                    // Text passed to resultCallback goes to TextSubmitHandler kind 0, which opens
                    // it in WebViewActivity without finishing the host.
                    resultCallback = TextSubmitHandler(activity, 0)
                }.show(activity)
            }

            8 -> vm.baseActivity?.let { activity ->
                FenvaBexActivity.start(567, activity)
            }

            // tab switcher
            else -> {
                // Covers every kind not listed above. It opens the tab switcher for a result,
                // using request code 1923.
                val activity = vm.baseActivity ?: return
                activity.startActivityForResult(Intent(activity, SwitchTabActivity::class.java), 1923)
            }
        }
    }
}
