package com.tools.web.hi.browser.ui.history

import androidx.lifecycle.LifecycleOwner

/**
 * Label-only row that shares the history list with HistoryContentVM rows through the HistoryItemVM
 * base.
 */
class HistoryTimeVM(var parent: HistoryVM, var timeLabel: String) : HistoryItemVM(parent) {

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
