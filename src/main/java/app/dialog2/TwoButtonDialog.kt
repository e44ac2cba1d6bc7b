/*
 * A two-button dialog, not a fragment, whose view binding is built by hand from
 * layout_dialog_dual. Callers set the texts and callbacks, and then initViews fills in the views.
 * initObservers routes the buttons through ButtonClickHandler and a back press or outside touch to
 * cancelCallback.
 */
package app.dialog2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.dialog.BaseBindingActivity
import ext.setOnClick
import app.ui.binding.TwoButtonDialogBinding
import com.tools.web.hi.browser.R

class TwoButtonDialog(context: FragmentActivity) : BaseBindingActivity<TwoButtonDialogBinding>(context) {

    /**
     * The JVM setter is renamed so that it does not clash with Dialog.setTitle(CharSequence).
     */
    @set:JvmName("setTitleProp") var title: CharSequence? = null

    var message: CharSequence? = null

    var cancelText: CharSequence? = null

    var confirmText: CharSequence? = null

    var cancelCallback: (() -> Unit)? = null

    var confirmCallback: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater): TwoButtonDialogBinding {
        val view = inflater.inflate(R.layout.layout_dialog_dual, null, false)
        // The id of the first view that is missing is reported in the exception below
        var id = R.id.btn_cancel
        val cancelButton = ViewBindings.findChildViewById<Button>(view, id)
        if (cancelButton != null) {
            id = R.id.btn_confirm
            val confirmButton = ViewBindings.findChildViewById<Button>(view, id)
            if (confirmButton != null) {
                id = R.id.message_text
                val messageText = ViewBindings.findChildViewById<TextView>(view, id)
                if (messageText != null) {
                    id = R.id.title_text
                    val titleText = ViewBindings.findChildViewById<TextView>(view, id)
                    if (titleText != null) {
                        // The cast requires the layout's root to be a FrameLayout and throws
                        // ClassCastException otherwise.
                        return TwoButtonDialogBinding(
                            view as FrameLayout,
                            cancelButton,
                            confirmButton,
                            messageText,
                            titleText
                        )
                    }
                }
            }
        }
        // id still holds the id of the lookup that failed, e.g. R.id.message_text when both
        // buttons were found but the message view was not.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
        binding!!.btnCancel.setOnClick(ButtonClickHandler(this, 0))
        binding!!.btnConfirm.setOnClick(ButtonClickHandler(this, 1))
        // Covers the back press and outside touch; button presses reach the callbacks through
        // ButtonClickHandler.
        setOnCancelListener { cancelCallback?.invoke() }
    }

    override fun initViews() {
        window?.apply {
            // A transparent window background lets the layout's own background define the visible
            // shape, and the window spans the full width with height wrapping the content.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        title?.let { binding!!.titleText.text = it }
        message?.let { binding!!.messageText.text = it }
        cancelText?.let { binding!!.btnCancel.text = it }
        confirmText?.let { binding!!.btnConfirm.text = it }
    }

}
