/*
 * Provides a view model whose suspend prepare step and lifecycle callbacks all do nothing.
 */
package com.tools.web.hi.browser.ui.home

import androidx.lifecycle.LifecycleOwner
import com.tools.web.hi.browser.ui.base.BaseViewModel

class MainViewModel : BaseViewModel() {

    /**
     * Returns at once, so awaiting it from a coroutine does no work.
     */
    suspend fun prepare(){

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
