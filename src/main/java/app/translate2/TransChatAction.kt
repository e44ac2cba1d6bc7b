/*
 * Runs one chat-translation UI command, chosen by an integer code, whenever it is invoked as a
 * no-argument function. The codes clear the queue, confirm deletion through a dialog, show source
 * or target language details, open language selection in two modes, toggle the enabled flag, or
 * swap the language pair. The delete dialog's confirm callback is another instance with code 0, so
 * confirming clears the queue.
 */
package app.translate2

import app.billing.PayDialogHelper
import app.dialog2.ActionDialog
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.translate.LanguageSelectActivity
import com.tools.web.hi.browser.ui.translate.TransChatVM

class TransChatAction(
    private val viewModel: TransChatVM,
    private val action: Int
) : Function0<Unit> {

    override fun invoke() {
        when (action) {
            0 -> viewModel.clearQueue()

            1 -> {
                // With no activity available, nothing is shown.
                val activity = viewModel.getBaseActivity() ?: return
                val dialog = ActionDialog()
                dialog.titleResId = R.string.s_main_delete_all
                dialog.descriptionResId = R.string.c_confirm_delete_all
                dialog.cancelLabelResId = R.string.e_common_text_cancel
                dialog.confirmLabelResId = R.string.d_common_text_delete
                dialog.confirmCallback = TransChatAction(viewModel, 0)
                dialog.showSafely(activity.supportFragmentManager)
            }

            2 -> viewModel.showLanguageDetails(viewModel.getTargetLang())

            3 -> {
                val activity = viewModel.getBaseActivity()
                if (activity != null) {
                    LanguageSelectActivity.open(
                        activity,
                        viewModel.getSourceLang(),
                        viewModel.getTargetLang(),
                        true
                    )
                }
            }

            4 -> {
                // Flips the flag first, then reads it back so that true becomes 1 and false
                // becomes 0.
                viewModel.getEnabledFlag().setValue(
                    !(viewModel.getEnabledFlag().value as Boolean)
                )

                val isEnabled = viewModel.getEnabledFlag().value as Boolean
                val value = if (isEnabled) 1 else 0

                // At level one, the value is stored and the last message is translated again;
                // otherwise it is kept pending and the pending-text event fires with Unit.
                if (PayDialogHelper.isLevelOne()) {
                    TransChatVM.storeSetting(viewModel, value)
                    viewModel.retranslateLast()
                } else {
                    TransChatVM.setPendingValue(viewModel, value)
                    viewModel.getPendingText().setValue(Unit)
                }
            }

            5 -> viewModel.showLanguageDetails(viewModel.getSourceLang())

            6 -> {
                // Swaps the pair before updateLanguages, so the update sees the swapped languages.
                viewModel.swapLanguages()
                viewModel.updateLanguages()
            }

            else -> {
                val activity = viewModel.getBaseActivity()
                if (activity != null) {
                    LanguageSelectActivity.open(
                        activity,
                        viewModel.getSourceLang(),
                        viewModel.getTargetLang(),
                        false
                    )
                }
            }
        }
    }
}
