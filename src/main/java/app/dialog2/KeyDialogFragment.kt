/*
 * Two-button dialog fragment. initData hands the cancel and confirm buttons to
 * KeyDialogButtonHandler with tags 0 and 1, and routes the dialog's key events to a
 * ShakeOnBackKeyListener built from the dialog and the binding root. The three callback fields are
 * public for callers to assign and are not read within this class.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.billing2.ShakeOnBackKeyListener
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import app.ui.binding.TitleTwoLineBinding
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import common.setOnClick

class KeyDialogFragment : BaseDialogFragment<TitleTwoLineBinding, SimpleViewModel>() {


    // ========== 回调函数接口 ==========
    @JvmField
    var onCloseAction: (() -> Unit)? = null
    @JvmField
    var onConfirmAction: (() -> Unit)? = null
    @JvmField
    var onCancelCallback: (() -> Unit)? = null

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(SimpleViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding =
        TitleTwoLineBinding.inflate(inflater, null, false)

    override fun initObservers() {
    }

    override fun initData() {
        val binding = binding!! as TitleTwoLineBinding

        binding.btnCancel.setOnClick(KeyDialogButtonHandler(this, 0))
        binding.btnConfirm.setOnClick(KeyDialogButtonHandler(this, 1))
        // getDialog is null when the fragment has no dialog, and in that case no key listener is
        // installed.
        val dialog = getDialog()

        if (dialog != null) {



           dialog.setOnKeyListener(
                ShakeOnBackKeyListener(
                    dialog,
                    binding.root
                )
            )
        }
    }

    // ========== 伴生对象常量 ==========

    companion object {
        const val requestCode = 0
    }
}
