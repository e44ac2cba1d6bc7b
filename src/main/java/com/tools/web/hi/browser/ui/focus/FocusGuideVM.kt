/*
 * The view model for FocusGuideActivity, created there via ViewModelProvider. Every lifecycle
 * callback is overridden with an empty body.
 */
package com.tools.web.hi.browser.ui.focus

import androidx.lifecycle.LifecycleOwner
import com.tools.web.hi.browser.ui.base.BaseViewModel

class FocusGuideVM : BaseViewModel() {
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
