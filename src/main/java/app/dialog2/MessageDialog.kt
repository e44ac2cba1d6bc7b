/*
 * A dialog fragment that shows a message with an OK button, inflated from dialog_clipboard. While
 * its view exists it sets AdState.isShown to true, and onDestroyView sets it back to false.
 * Pressing OK passes the dialog to okCallback and then dismisses it. Any dismissal calls
 * ClipboardHelper.release.
 */
package app.dialog2

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ads.AdState
import app.callbacks.ClipboardHelper
import app.dialog.BaseDialogFragment
import ext.setOnClick
import androidx.lifecycle.ViewModelProvider as ViewModelLocator
import app.ui.binding.TwoTextBinding
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel

class MessageDialog : BaseDialogFragment<TwoTextBinding, SimpleViewModel>() {

    var message: String? = null

    /**
     * Receives the dialog instance as its argument when OK is pressed.
     */
    var okCallback: ((Any?) -> Unit)? = null


    override fun createViewModel(): BaseViewModel {
        return ViewModelLocator(this).get(SimpleViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        // Inflates with a null parent, so layout params declared on the root are not applied from
        // any container.
        return DataBindingUtil.inflate<TwoTextBinding>(inflater, com.tools.web.hi.browser.R.layout.dialog_clipboard, null, false, null)
    }

    override fun initObservers() {

    }

    override fun initData() {
        AdState.isShown = true

        // With no message set, the layout's own subtitle text stays in place.
        if (message != null) {
            binding!!.subtitleText.text = message
        }
        // OK runs the dialog's action (the clipboard prompt's: open the link) before it closes.
        binding!!.btnOk.setOnClick {
            okCallback?.invoke(this)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the flag set in initData, so it is false again once the dialog's view is gone.
        AdState.isShown = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from OK, back or an outside touch.
        ClipboardHelper.release()
    }
}
