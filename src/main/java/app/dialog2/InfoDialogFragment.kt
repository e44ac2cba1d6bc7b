/*
 * Dialog fragment that inflates DialogContentBinding and gets a SimpleViewModel scoped to itself;
 * it wires no observers or clicks. When dismissed, it lowers the shared AdState.infoShowing flag,
 * so other code reading that flag sees the dialog as gone.
 */
package app.dialog2

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.analytics2.AnalyticsReporter
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import app.ui.binding.DialogContentBinding
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import config.AppInfo
import app.ads.AdState

class InfoDialogFragment : BaseDialogFragment<DialogContentBinding, SimpleViewModel>() {


    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(SimpleViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding =
        DialogContentBinding.inflate(inflater, null, false)

    override fun initObservers() {
    }

    override fun initData() {

        val reporter = AnalyticsReporter
        val appName = AppInfo.appName
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Cleared after super.onDismiss, on every dismissal path.
        AdState.infoShowing = false
    }
}
