/*
 * Holds only a reference to the owning DownloadVM for the list's head row; it keeps no state of
 * its own and every lifecycle hook is empty.
 */
package com.tools.web.hi.browser.ui.home.tabs.vm

import androidx.lifecycle.LifecycleOwner
import com.tools.web.hi.browser.ui.base.BaseViewModel

class DownloadHeadVM(
    var parent: DownloadVM
) : BaseViewModel() {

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
