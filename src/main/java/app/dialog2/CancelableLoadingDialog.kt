/*
 * A loading dialog that can be cancelled. While it is shown, it sets
 * AdState.isLoadingDialogShowing. The cancel button runs the optional callback and then dismisses
 * the dialog. onDismiss clears the flag again, and it does so on every dismissal, including the
 * one caused by the cancel button.
 */
package app.dialog2

import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseBindingDialogFragment
import app.ui.binding.TextRowBinding
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import app.ads.AdState
import xl.CoroutineLauncher

class CancelableLoadingDialog : BaseBindingDialogFragment<TextRowBinding, SimpleViewModel>() {
    /**
     * Set by the caller before the user taps cancel. If it is null, cancel only dismisses the
     * dialog.
     */
    var callback : (() -> Unit)? = null
    override fun createViewModel(): SimpleViewModel {
        return ViewModelProvider(this).get(SimpleViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater): TextRowBinding {
        return TextRowBinding.inflate(inflater)
    }

    override fun initObservers() {
    }

    override fun initViews() {
        AdState.isLoadingDialogShowing = true
        CoroutineLauncher.setClickListener(binding!!.btnCancel) {
            // The callback runs before the dialog is dismissed, so it sees the dialog still open
            // and the flag still set.
            callback?.invoke()
            dismissAllowingStateLoss()
        }

    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AdState.isLoadingDialogShowing = false
    }

    override fun onResume() {
        super.onResume()
    }


}
