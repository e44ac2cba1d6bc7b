/*
 * Sheet dialog fragment that fills its subtitle with the formatted mic_permission_description
 * string and wires three click targets to SheetButtonHandler. The dialog area gets tag 0, the
 * submit button tag 1 and the later button tag 2, so the first two run onDismissCallback after
 * dismissal and the last does not. Callers set onDismissCallback, and only the handler reads it.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import app.ui.binding.ItemBaseBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import common.setOnClick

class SheetFragment : BaseDialogFragment<ItemBaseBinding, SimpleViewModel>() {
    var onDismissCallback: (() -> Unit)? = null

    public override fun createViewModel(): BaseViewModel {
        return (ViewModelProvider(
            this
        )
            .get(SimpleViewModel::class.java))
    }

    /**
     * Uses the fragment's getLayoutInflater; the passed inflater and container are not used, and
     * the view is inflated without a parent.
     */
    public override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding =
        ItemBaseBinding.inflate(
            getLayoutInflater(),
            null as ViewGroup?,
            false
        )

    public override fun initObservers() {
    }

    public override fun initData() {
        val itemBaseBinding2 = binding!! as ItemBaseBinding
        // browser_name is formatted into mic_permission_description as its argument.
        val string: String =
            getString(
                R.string.mic_permission_description,
                getString(R.string.browser_name)
            )
        itemBaseBinding2.subtitle.setText(string)

        // Each click target re-reads binding and casts it, so a binding of another type would
        // throw ClassCastException.
        val itemBaseBinding: ItemBaseBinding = binding!! as ItemBaseBinding
        val container: LinearLayout = itemBaseBinding.clDialog

        container.setOnClick(SheetButtonHandler(
                owner =
                    this,
                action =
                    0
            )
        )

        val itemBaseBinding3: ItemBaseBinding = binding!! as ItemBaseBinding
        val title: TextView = itemBaseBinding3.btnSubmit
        title.setOnClick(SheetButtonHandler(
                owner =
                    this,
                action =
                    1
            )
        )

        val itemBaseBinding4: ItemBaseBinding = binding!! as ItemBaseBinding
        val value: TextView = itemBaseBinding4.tvLater

        value.setOnClick(SheetButtonHandler(
                owner =
                    this,
                action =
                    2
            )
        )
    }
}
