/*
 * A dialog fragment with a title, a message and two buttons, built on BaseDialogFragment and
 * inflated from dialog_common. Callers set plain text or resource ids and the two callbacks before
 * showing it. initData copies whatever was set into the views, and initObservers wires both
 * buttons to DialogButtonHandler. A back press or outside touch runs cancelCallback through
 * onCancel, without a button handler.
 */
package app.dialog2

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.dialog.BaseDialogFragment
import ext.setOnClick
import androidx.lifecycle.ViewModelProvider as ViewModelLocator
import app.ui.binding.DialogButtonsBinding
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel

class ActionDialog : BaseDialogFragment<DialogButtonsBinding, SimpleViewModel>() {

    /**
     * Text fields stay null unless set, and a null field keeps the layout's own text.
     */
    var title: CharSequence? = null

    var description: CharSequence? = null

    var cancelLabel: CharSequence? = null

    var confirmLabel: CharSequence? = null

    /**
     * The resource id fields are applied after the text fields in initData, so an id overrides
     * text set for the same view.
     */
    var titleResId: Int? = null

    var descriptionResId: Int? = null

    var cancelLabelResId: Int? = null

    var confirmLabelResId: Int? = null

    /**
     * The callbacks are read only when the user acts, so they can be assigned any time before
     * that.
     */
    var cancelCallback: (() -> Unit)? = null

    var confirmCallback: (() -> Unit)? = null

    override fun createViewModel(): BaseViewModel {
        return ViewModelLocator(this).get(SimpleViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        // Passes false for attachToRoot, so the returned root is not added to container here.
        return DataBindingUtil.inflate<DialogButtonsBinding>(inflater, com.tools.web.hi.browser.R.layout.dialog_common, container, false, null)
    }

    /**
     * Sets text labels only; a label resource id set elsewhere still replaces these in initData.
     */
    fun setButtonLabels(cancel: String, confirm: String) {
        cancelLabel = cancel
        confirmLabel = confirm
    }

    override fun onCancel(dialog: DialogInterface) {
        cancelCallback?.invoke()
    }

    override fun initObservers() {
        // Index 0 makes the handler run cancelCallback, and index 1 makes it run confirmCallback.
        binding!!.btnCancel.setOnClick(DialogButtonHandler(this, 0))
        binding!!.btnConfirm.setOnClick(DialogButtonHandler(this, 1))
    }

    override fun initData() {
        title?.let { binding!!.titleText.text = it }
        description?.let { binding!!.messageText.text = it }
        cancelLabel?.let { binding!!.btnCancel.text = it }
        confirmLabel?.let { binding!!.btnConfirm.text = it }
        // Runs after the text assignments, so titleResId = R.string.x together with title = "A"
        // shows the string resource, not "A".
        titleResId?.let { binding!!.titleText.setText(it) }
        descriptionResId?.let { binding!!.messageText.setText(it) }
        cancelLabelResId?.let { binding!!.btnCancel.setText(it) }
        confirmLabelResId?.let { binding!!.btnConfirm.setText(it) }
    }

    fun setTitleAndDescription(
        title: String,
        description: CharSequence,
    ) {
        this.title = title
        this.description = description
    }

}
