package com.tools.web.hi.browser.ui.download

import androidx.lifecycle.LifecycleOwner
import app.billing.PayDialogHelper
import app.common.bind.NullableLiveData
import com.tools.web.hi.browser.download.DownloadTipsVM
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.dialog.listener.VideoResoItemActions
import app.history.storage.MediaEntry

class VideoResoItemVM(
    parent: DownloadTipsVM,
    position: Int,
    entity: MediaEntry,
    checked: Boolean
) : BaseViewModel() {
    var parent: DownloadTipsVM = parent
    var position: Int = position
    var entity: MediaEntry = entity
        set(value) {
            field = value
        }

    var checked: Boolean = checked
        set(value) {
            field = value
        }

    /**
     * These take the constructor values once; the checked and entity setters never update them.
     */
    val checkedState = NullableLiveData(checked)
    /**
     * For example, a width of 720 gives "720P".
     */
    val label = NullableLiveData("${entity.width}P")
    var selected = false

    /**
     * While a download of another resolution runs, this row cannot be picked: it is the row's
     * selected flag, which its binding shows as disabled.
     */
    var locked: Boolean
        get() = selected
        set(value) {
            selected = value
        }
    /**
     * Read once at construction, so a later change in VIP state isn't reflected.
     */
    var enabled = PayDialogHelper.isVip()
    val clickHandler = VideoResoItemActions(this)

    override fun onCreate(owner: LifecycleOwner) {
    }

    /** While a download of another resolution runs, this row cannot be picked. */
    fun isLocked(): Boolean = locked

    /** The row's quality: its resolution's index. */
    fun quality(): Int = position

    fun parentVM(): DownloadTipsVM = parent
}
