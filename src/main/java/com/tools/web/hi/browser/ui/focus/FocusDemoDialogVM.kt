/*
 * A dialog view model that exposes a count state starting at 0 and a DemoDialogItems handler built
 * with this model. Every lifecycle callback is empty.
 */
package com.tools.web.hi.browser.ui.focus

import androidx.lifecycle.LifecycleOwner
import com.tools.web.hi.browser.ui.base.BaseViewModel
import focus.DemoDialogItems
import app.common.bind.NullableLiveData

class FocusDemoDialogVM : BaseViewModel() {
    val countState = NullableLiveData<Int>(0)
    /**
     * Built with this, so the handler receives the model during its own initialization. countState
     * is declared earlier and is already set by then.
     */
    val clickHandler = DemoDialogItems(this)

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
