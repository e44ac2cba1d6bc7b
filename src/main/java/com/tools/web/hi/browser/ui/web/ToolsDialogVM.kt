/*
 * Backs the tools dialog. It exposes shared observable state: the dialog state and ad-blocking
 * flag from DialogDefaults, and TabManager.privateMode under the name title. It also owns its own
 * visibility flag and a one-shot choices event. A confirm-dialog helper, which Java callers reach
 * through the companion, completes the set.
 */
package com.tools.web.hi.browser.ui.web

import androidx.lifecycle.LifecycleOwner
import app.common.bind.NullableLiveData
import app.common.bind.SingleLiveEvent
import uk.DialogDefaults
import app.dialog2.ActionDialog
import app.state.TabManager
import app.web.ToolsDialogActions
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel

class ToolsDialogVM : BaseViewModel() {
    @get:JvmName("choicesProperty") val choices: SingleLiveEvent<Any?> = SingleLiveEvent<Any?>()
    private val message: NullableLiveData<*> = DialogDefaults.state
    @get:JvmName("visibleProperty") val visible: NullableLiveData<Boolean?> = NullableLiveData(false)
    /**
     * The same object as TabManager.privateMode, so a write through it is seen wherever that
     * object is observed.
     */
    @get:JvmName("titleProperty") val title: NullableLiveData<Boolean> = TabManager.privateMode
    /**
     * Initializers run in declaration order, so this receives the view model with the four
     * properties above set but adBlock not yet assigned.
     */
    val actionHandler: ToolsDialogActions = ToolsDialogActions(this)

    /** Whether ad blocking is on (KEY_AD_BLOCK). */
    private val adBlock: NullableLiveData<Boolean?> = DialogDefaults.enabled

    fun adBlockEnabled(): NullableLiveData<Boolean?> = adBlock

    private fun showConfirmDialog(message: String, onConfirm: () -> Unit) {
        // Without an attached base activity, the request is dropped: no dialog appears and
        // onConfirm never runs.
        val activity = getBaseActivity() ?: return
        val title = activity.getString(R.string.confirm)
        val cancel = activity.getString(R.string.cancel)
        val ok = activity.getString(R.string.ok)
        val dialog = ActionDialog().apply {
            setTitleAndDescription(title, message)
            setButtonLabels(cancel, ok)
            this.confirmCallback = onConfirm
        }
        dialog.showSafely(activity.getSupportFragmentManager())
    }

    override fun onCreate(p0: LifecycleOwner) {
    }

    override fun onDestroy(p0: LifecycleOwner) {
    }

    override fun onPause(p0: LifecycleOwner) {
    }

    override fun onResume(p0: LifecycleOwner) {
    }

    override fun onStart(p0: LifecycleOwner) {
    }

    override fun onStop(p0: LifecycleOwner) {
    }

    fun getMessage(): NullableLiveData<*> {
        return this.message
    }

    fun getVisible(): NullableLiveData<*> {
        return this.visible
    }

    fun getChoices(): SingleLiveEvent<*> {
        return this.choices
    }

    fun getTitle(): NullableLiveData<*> {
        return this.title
    }

    companion object {
        /** showConfirmDialog for the Java callers: asks to confirm [message]; [onConfirm] runs on OK. */
        @JvmStatic
        fun showConfirmFor(vm: ToolsDialogVM, message: String, onConfirm: () -> Unit) = vm.showConfirmDialog(message, onConfirm)
    }
}
