/*
 * Message dialog that shows a host-based message and wires OK, cancel and an extra text tap.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import app.billing2.UrlUtils
import app.dialog.BaseDialogFragment
import app.ui.ClickDispatcher
import app.ui.binding.QuadTextBinding
import ext.setClickAction
import androidx.lifecycle.ViewModelProvider as ModelProvider
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.SimpleViewModel

class MessageDialog : BaseDialogFragment<QuadTextBinding, SimpleViewModel>() {
    var onOkCallback: (() -> Unit)? = null
    /**
     * Passed to UrlUtils.getHost, so its host part is what the message shows.
     */
    var fileName: String? = null

    override fun createViewModel() = ModelProvider(this).get(SimpleViewModel::class.java)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        QuadTextBinding.inflate(inflater, container, false)

    override fun initObservers() { }

    override fun initData() {
        with(binding) {
            // Read in initData, so fileName must be set before the view is built.
            fourthText.text = fourthText.context.getString(
                R.string.download_message_2, UrlUtils.getHost(fileName)
            )
            // Index 0 runs onOkCallback before dismissing; index 1 only dismisses.
            btnOk.setClickAction(MessageClickListener(this@MessageDialog, 0))
            btnCancel.setClickAction(MessageClickListener(this@MessageDialog, 1))
            // Uses a plain click listener with ClickDispatcher and code 8, not setClickAction.
            thirdText.setOnClickListener(ClickDispatcher(this@MessageDialog, 8))
        }
    }
}
