/*
 * View model for the download dialog. It holds bindable name and URL inputs that start empty, a
 * title and a ProgressState. Every lifecycle callback is left empty, so the dialog's bindings are
 * the only way these values change.
 */
package com.tools.web.hi.browser.ui.home.widget.dialog

import androidx.lifecycle.LifecycleOwner
import app.common.bind.NullableLiveData
import app.dialogs.ProgressState
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel

class DownloadDialogVM : BaseViewModel() {
    val nameInput = NullableLiveData("")
    val urlInput = NullableLiveData("")

    /**
     * The title string is read from the application context once, when the view model is
     * constructed; showing a different title means posting a new value to this field.
     */
    val dialogTitle = NullableLiveData(BaseApplication.context.getString(R.string.title_download))
    val progressState = ProgressState()

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }
}
