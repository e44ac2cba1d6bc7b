/*
 * Row model for one selectable entry of a ClearCacheVM list: it keeps a reference to that parent,
 * its index and label, a checked flag that starts true, and a SelectItemActions built from itself;
 * its lifecycle callbacks do nothing.
 */
package com.tools.web.hi.browser.ui.home

import androidx.lifecycle.LifecycleOwner
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.common.bind.NullableLiveData
import app.home.tasks.SelectItemActions

class SelectItem(
    var parent: ClearCacheVM,
    var position: Int,
    var text: String
) : BaseViewModel() {

    var checked = NullableLiveData(true)
    val listener = SelectItemActions(this)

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
