package com.tools.web.hi.browser.ui.history

import androidx.lifecycle.LifecycleOwner

import com.tools.web.hi.browser.ui.base.BaseViewModel

// Base ViewModel for rows in the history list
open class HistoryItemVM(parent: HistoryVM) : BaseViewModel() {
    /**
     * The parent argument is not stored here, so each subclass keeps its own parent. All lifecycle
     * callbacks are no-ops.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onStart(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onResume(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onPause(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onStop(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Do nothing
    }
}
