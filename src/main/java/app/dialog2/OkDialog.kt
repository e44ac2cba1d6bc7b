/*
 * An informational dialog fragment inflated from dialog_detect_link whose only action is an OK
 * button that closes it. It follows the same lifecycle as MessageDialog: AdState.isShown is true
 * from initData until onDestroyView, and every dismissal calls ClipboardHelper.release. It has no
 * text fields or callbacks, so the layout's content is shown as it is.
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
import app.ui.binding.ProfileCardBinding
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel

class OkDialog : BaseDialogFragment<ProfileCardBinding, SimpleViewModel>() {

    override fun createViewModel(): BaseViewModel {
        return ViewModelLocator(this).get(SimpleViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return DataBindingUtil.inflate<ProfileCardBinding>(inflater, com.tools.web.hi.browser.R.layout.dialog_detect_link, null, false, null)
    }

    override fun initObservers() {

    }

    override fun initData() {
        AdState.isShown = true
        // OK only dismisses, so the clean-up in onDismiss and onDestroyView runs just as it does
        // for a back press.
        binding!!.btnOk.setOnClick {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AdState.isShown = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ClipboardHelper.release()
    }
}
