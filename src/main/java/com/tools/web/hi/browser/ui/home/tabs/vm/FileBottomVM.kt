/*
 * Holds its parent FileTabVM, an enabledState seeded once at construction from
 * ViewEventPredictor.ensureStorageDirs(), and a FileBottomBindings built with this model; every
 * lifecycle hook is empty.
 */
package com.tools.web.hi.browser.ui.home.tabs.vm

import androidx.lifecycle.LifecycleOwner
import app.common.bind.NullableLiveData
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.download.coroutine.FileBottomBindings
import app.events.ViewEventPredictor

class FileBottomVM(
    var parent: FileTabVM
) : BaseViewModel() {
    val enabledState = NullableLiveData(ViewEventPredictor.ensureStorageDirs())
    /**
     * Initialized after enabledState in declaration order, so enabledState is already set when the
     * bindings receive this.
     */
    val callback = FileBottomBindings(this)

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
