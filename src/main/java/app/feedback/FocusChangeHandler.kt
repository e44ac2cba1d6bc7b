/*
 * Reacts to focus changes for two screens chosen by kind, casting target to the matching activity.
 * Kind 0 opens the account chooser for FeedbackActivity. Any other kind keeps the soft keyboard
 * and HistoryVM.inputFocused in step with the focus state.
 */
package app.feedback

import android.accounts.AccountManager
import android.view.View
import app.dialog.BaseActivity
import com.tools.web.hi.browser.ui.feedback.FeedbackActivity
import com.tools.web.hi.browser.ui.history.HistoryActivity
import com.tools.web.hi.browser.ui.history.HistoryVM
import ep.ViewUtils

class FocusChangeHandler(
    val target: BaseActivity,
    val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val activity = target as FeedbackActivity
                // Offer the Google account chooser once the field gains focus
                if (activity.canChooseAccount && hasFocus) {
                    // Only accounts of type "com.google" are offered. The result comes back to the
                    // activity under request code 1288.
                    val intent = AccountManager.newChooseAccountIntent(
                        null, null, arrayOf("com.google"), null, null, null, null
                    )!!
                    activity.startActivityForResult(intent, 1288)
                }
            }
            else -> {
                val activity = target as HistoryActivity
                // Both branches update keyboard visibility and inputFocused together, so the flag
                // always mirrors the latest focus event.
                if (hasFocus) {
                    ViewUtils.showKeyboard(view)
                    (activity.viewModel as HistoryVM).inputFocused.value = true
                } else {
                    ViewUtils.hideKeyboard(view)
                    (activity.viewModel as HistoryVM).inputFocused.value = false
                }
            }
        }
    }
}
