/*
 * A concrete BaseViewModel whose six DefaultLifecycleObserver callbacks all have empty bodies, so
 * it behaves exactly like the base class.
 */
package com.tools.web.hi.browser.ui.base

import androidx.lifecycle.LifecycleOwner

class SimpleViewModel : BaseViewModel() {

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
