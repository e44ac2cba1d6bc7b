/*
 * Shows a confirmation dialog built from the storage-permission layout and forwards its buttons to
 * the FragmentCallbacks held in actions. Confirm dismisses, records a click with the callbacks'
 * category and label, runs onConfirm and then launches delayedInit on
 * ImageBindingAdapters.appScope. The Later button and a cancel share one counter, laterCount on
 * FirebaseRemoteConfigSource, so onLater fires only for the first such action across all dialog
 * instances. With actions null the buttons only dismiss.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import image.ImageBindingAdapters
import app.billing2.delayedInit
import app.billing2.FragmentCallbacks
import app.events.ViewEventPredictor.Companion as FirebaseRemoteConfigSource
import app.dialog.BaseDialogFragment
import androidx.lifecycle.ViewModelProvider
import ext.singleClick as cancelDailyNotification
import app.ui.binding.PanelBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import kotlinx.coroutines.launch

class ConfirmDialog : BaseDialogFragment<PanelBinding, SimpleViewModel>() {

    var actions: FragmentCallbacks? = null

    override fun onPreShow() {
        // Clears actions, so callbacks assigned before this hook runs are lost and the buttons
        // then only dismiss.
        this.actions = null
    }

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this).get(SimpleViewModel::class.java)

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): ViewDataBinding =
        DataBindingUtil.inflate<PanelBinding>(inflater, R.layout.dialog_req_storage_permission, viewGroup, false, null) as PanelBinding

    override fun initObservers() = Unit

    override fun initData() {
        val binding = this.binding!! as PanelBinding
        binding.leftLabel.setText(getString(R.string.message_list_장된다고_title, getString(R.string.common_cancel)))
        binding.clDialog.cancelDailyNotification { }
        binding.llConfirm.cancelDailyNotification {
            dismissAllowingStateLoss()
            val callbacks = this.actions
            if (callbacks != null) {
                FirebaseRemoteConfigSource.recordClick(callbacks.category, callbacks.label)
                callbacks.onConfirm.invoke()
                ImageBindingAdapters.appScope.launch { delayedInit() }
            }
        }
        binding.tvLater.cancelDailyNotification {
            dismissAllowingStateLoss()
            val callbacks = this.actions
            if (callbacks != null) {
                // Example: the first Later tap reads 0, runs onLater and stores 1; later taps or
                // cancels read 1 or more and only increment.
                val i = FirebaseRemoteConfigSource.laterCount
                if (i == 0) {
                    callbacks.onLater.invoke()
                }
                FirebaseRemoteConfigSource.laterCount = i + 1
            }
        }
    }

    /**
     * Reached when the dialog is cancelled, such as by back press, and applies the same
     * first-time-only onLater rule as the Later button.
     */
    override fun onCancel(dialog: DialogInterface) {
        val callbacks = this.actions
        if (callbacks != null) {
            val i = FirebaseRemoteConfigSource.laterCount
            if (i == 0) {
                callbacks.onLater.invoke()
            }
            FirebaseRemoteConfigSource.laterCount = i + 1
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
