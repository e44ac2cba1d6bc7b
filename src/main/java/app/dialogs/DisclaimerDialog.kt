/*
 * Shows a disclaimer whose accept button counts down three seconds and then accepts on its own.
 * Accepting, by tap or by timeout, reports the source as user or auto, invokes onAcceptCallback
 * and dismisses. Cancelling dismisses without invoking the callback. Every dismissal passes
 * through the overridden dismissAllowingStateLoss, which stops the countdown first.
 */
package app.dialogs

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsReporter
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import app.utils.onClick
import app.ui.binding.DialogButtonsBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DisclaimerDialog : BaseDialogFragment<DialogButtonsBinding, SimpleViewModel>() {
    /**
     * Set by the caller before showing; when it is null, accepting only dismisses the dialog.
     */
    var onAcceptCallback: (() -> Any?)? = null
    private var countdownJob: Job? = null

    override fun createViewModel(): SimpleViewModel {
        return ViewModelProvider(this)
            .get<SimpleViewModel>(SimpleViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): DialogButtonsBinding {
        return DialogButtonsBinding.inflate(inflater, group, false)
    }

    override fun initObservers() {
    }

    override fun initData() {
        AnalyticsReporter.reportOnce("HB_Disclaimer_popup", null)
        binding!!.titleText.setText(R.string.disclaimer_title)
        binding!!.messageText.setText(R.string.disclaimer_message)
        binding!!.btnConfirm.text = getString(R.string.disclaimer_accept) + "(3)"

        // 3秒倒计时
        countdownJob = lifecycleScope.launch {
            delay(1000)
            binding!!.btnConfirm.text = getString(R.string.disclaimer_accept) + "(2)"
            delay(1000)
            binding!!.btnConfirm.text = getString(R.string.disclaimer_accept) + "(1)"
            delay(1000)
            binding!!.btnConfirm.text = getString(R.string.disclaimer_accept) + "(0)"
            AnalyticsReporter.reportEventWithArg("HB_Disclaimer_popup_accpet", "auto")
            // 自动接受
            onAcceptCallback?.invoke()
            dismissAllowingStateLoss()
        }

        binding!!.btnCancel.onClick {
            AnalyticsReporter.reportOnce("HB_Disclaimer_popup_cancel", null)
            countdownJob?.cancel()
            dismissAllowingStateLoss()
        }
        binding!!.btnConfirm.onClick {
            AnalyticsReporter.reportEventWithArg("HB_Disclaimer_popup_accpet", "user")
            countdownJob?.cancel()
            onAcceptCallback?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun dismissAllowingStateLoss() {
        // Cancelling here also covers dismissals that don't come from the buttons, so the
        // countdown cannot invoke onAcceptCallback once the dialog is closing. When the countdown
        // itself calls this, it has no suspension point left, so cancelling its own job has no
        // effect on it.
        countdownJob?.cancel()
        super.dismissAllowingStateLoss()
    }
}
