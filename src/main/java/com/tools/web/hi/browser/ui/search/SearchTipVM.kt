package com.tools.web.hi.browser.ui.search

import androidx.lifecycle.LifecycleOwner
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.ui.search.SearchTipBinder

class SearchTipVM(
    var parent: SearchVM,
    var entity: String
) : BaseViewModel() {
    val tipAdapter = SearchTipBinder(this)

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
