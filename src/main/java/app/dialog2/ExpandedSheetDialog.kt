/*
 * A single-button dialog fragment shown as a bottom sheet that onStart forces fully open. Callers
 * set the text fields and dismissCallback before it is shown. initData copies the non-null texts
 * into dialog_common_single, and the confirm button runs dismissCallback before it dismisses the
 * sheet.
 */
package app.dialog2

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.dialog.BaseDialogFragment
import ext.setOnClick
import androidx.lifecycle.ViewModelProvider as ViewModelLocator
import app.ui.binding.ConfirmDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel

class ExpandedSheetDialog : BaseDialogFragment<ConfirmDialogBinding, SimpleViewModel>() {

    var dismissCallback: (() -> Unit)? = null

    var title: CharSequence? = null

    var message: CharSequence? = null

    var confirmText: CharSequence? = null

    override fun onPreShow() {
    }

    override fun createViewModel(): BaseViewModel {
        return ViewModelLocator(this).get(SimpleViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return DataBindingUtil.inflate<ConfirmDialogBinding>(inflater, com.tools.web.hi.browser.R.layout.dialog_common_single, container, false, null)
    }

    override fun initObservers() {
        // The callback runs before dismiss, so it still sees the sheet attached.
        binding!!.btnConfirm.setOnClick {
            dismissCallback?.invoke()
            dismiss()
        }
    }

    override fun initData() {
        title?.let { binding!!.messageText.text = it }
        message?.let { binding!!.titleText.text = it }
        confirmText?.let { binding!!.btnConfirm.text = it }
    }

    /**
     * Adds nothing beyond the base dismiss handling, so dismissCallback runs only from the confirm
     * button and not on a swipe or back press.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    override fun onStart() {
        super.onStart()
        // The fragment's view sits inside the sheet container, so its parent is the view that
        // carries BottomSheetBehavior; the !! throws if the view is not yet attached.
        val bottomSheet = ((view?.parent) as? View)!!
        // BottomSheetBehavior.from throws IllegalArgumentException if the container's layout
        // params carry no BottomSheetBehavior.
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
