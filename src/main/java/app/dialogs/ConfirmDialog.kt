/*
 * Confirmation dialog that shows a formatted title and description, wires its two buttons to
 * cancel and continue callbacks, and treats a system cancel as the cancel choice.
 */
package app.dialogs

import android.content.DialogInterface
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dialog.BaseDialogFragment
import app.ui.binding.CountersBinding
import ext.setClickAction
import androidx.lifecycle.ViewModelProvider as ModelProvider
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.SimpleViewModel

class ConfirmDialog : BaseDialogFragment<CountersBinding, SimpleViewModel>() {
    /**
     * Read in initData, so set these before the view is built.
     */
    var appName = ""
    var description = ""

    var onCancelCallback: (() -> Unit)? = null
    var onContinueCallback: (() -> Unit)? = null

    override fun createViewModel() = ModelProvider(this).get(SimpleViewModel::class.java)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CountersBinding.inflate(inflater, null, false)

    override fun initObservers() { }

    override fun initData() {
        binding.thirdLabel.text =
            BaseApplication.context.getString(R.string.tab_preview_window_title, appName)
        binding.fourthLabel.text = description

        binding.btnContinue.text = SpannableString(
            BaseApplication.context.getString(R.string.download_type_title)
        ).apply {
            // Underlines the whole label, from 0 to its length.
            setSpan(UnderlineSpan(), 0, length, 0)
        }

        // The confirm button uses index 0, which fires the cancel callback.
        binding.btnConfirm.setClickAction(ConfirmClickListener(this, 0))
        binding.btnContinue.setClickAction(ConfirmClickListener(this, 1))
    }

    /**
     * A cancel by back press or outside tap still runs the cancel callback.
     */
    override fun onCancel(dialog: DialogInterface) {
        onCancelCallback?.invoke()
    }
}
