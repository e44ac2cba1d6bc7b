/*
 * A permission dialog model that exposes message and type states plus a CameraPermissionItems
 * handler. updateMessage fills the message from string resources chosen by type. The lifecycle
 * callbacks are empty.
 */
package com.tools.web.hi.browser.ui.focus

import androidx.lifecycle.LifecycleOwner
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import focus.CameraPermissionItems
import app.common.bind.NullableLiveData

class ReqCameraPermissionDialogVM : BaseViewModel() {
    val messageState = NullableLiveData<String>("")
    /**
     * Starts at 0. updateMessage never writes it, so callers must set the type separately.
     */
    val typeState = NullableLiveData<Int>(0)
    val permissionHandler = CameraPermissionItems(this)

    fun updateMessage(type: Int) {
        // Type 0 gives the dialog-permission text formatted with the app name. Any other value,
        // such as 1 or -1, gives the install-permission text.
        messageState.value = if(type == 0){
            BaseApplication.context.run {
                getString(R.string.txt_need_dialog_permission, getString(R.string.txt_app_name))
            }
        }else{
            BaseApplication.context.getString(R.string.txt_need_install_permission)
        }
    }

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
