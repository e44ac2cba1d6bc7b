/*
 * A view model holding a count state that starts at 0 and a FocusItems handler built with this
 * model. All lifecycle callbacks are empty.
 */
package com.tools.web.hi.browser.ui.focus

import androidx.lifecycle.LifecycleOwner
import com.tools.web.hi.browser.ui.base.BaseViewModel
import focus.FocusItems
import app.common.bind.NullableLiveData

class FocusVM : BaseViewModel() {
    val countState = NullableLiveData<Int>(0)
    /**
     * Constructed with this, so FocusItems receives the model while it is still initializing.
     * countState is declared first and is already set by then.
     */
    val eventHandler = FocusItems(this)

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
