/*
 * Holds the quit dialog's observable state: a title formatted from the quit_dialog_title string
 * with the app name inserted, dialog-visible and confirmed flags that start false, and two
 * clear-records flags. A QuitAppDialogHolder built on this view model takes the clicks. None of
 * the lifecycle callbacks do anything.
 */
package com.tools.web.hi.browser.ui.dialog

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.common.bind.NullableLiveData
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.dialog2.QuitAppDialogHolder
import app.ads.MmkvCache

/**
 * ViewModel for the quit app dialog.
 */
class QuitAppVM : BaseViewModel() {

    val title = NullableLiveData(
        "${BaseApplication.context.getString(R.string.quit_dialog_title, BaseApplication.context.getString(R.string.app_name))}"
    )
    val dialogVisible = NullableLiveData(false)
    /**
     * Both clear-records values read the same stored key, "clear_browser_records_key", with a
     * default of false, so both start unchecked until that key has been written.
     */
    val clearRecordsChecked = NullableLiveData(MmkvCache.getBoolean("clear_browser_records_key", false))
    val clearRecordsOption = NullableLiveData(MmkvCache.getBoolean("clear_browser_records_key", false))
    val confirmed = NullableLiveData(false)
    val finishEvent = MutableLiveData<Unit>()
    val clickHandler = QuitAppDialogHolder(this)

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
