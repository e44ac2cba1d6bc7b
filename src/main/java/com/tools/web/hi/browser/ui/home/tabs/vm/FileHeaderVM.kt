/*
 * Holds its parent FileTabVM and a FileHeaderBindings object built from this model at
 * construction, which is all the header carries; no lifecycle hook does anything.
 */
package com.tools.web.hi.browser.ui.home.tabs.vm

import androidx.lifecycle.LifecycleOwner
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.download.coroutine.FileHeaderBindings

class FileHeaderVM(
    var parent: FileTabVM
) : BaseViewModel() {
    val header = FileHeaderBindings(this)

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
