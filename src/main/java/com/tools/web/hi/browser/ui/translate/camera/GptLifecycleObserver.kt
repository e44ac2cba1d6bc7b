package com.tools.web.hi.browser.ui.translate.camera

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.MmkvCache
import app.billing.PayDialogHelper
import app.dialog.BaseActivity

/**
 * Watches the camera screen while the pay screen is open: back on it, a user who became VIP gets
 * the advanced (AI) engine switched on, and the observer removes itself.
 */
class GptLifecycleObserver(private val vm: CameraVM, private val activity: BaseActivity) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        activity.lifecycle.removeObserver(this)
        if (PayDialogHelper.isLevelOne()) {
            vm.featureEnabledState.value = true
            MmkvCache.put(1, "cxvbdgxdfgxdfg2")
        }
    }
}
