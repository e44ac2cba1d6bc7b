/*
 * Exposes one ToolbarStates instance as notifier and overrides every lifecycle callback with an
 * empty body.
 */
package com.tools.web.hi.browser.ui.about

import androidx.lifecycle.LifecycleOwner

import com.tools.web.hi.browser.ui.base.BaseViewModel

import app.rating.ToolbarStates

class TestNotiVM : BaseViewModel() {
    val notifier = ToolbarStates()
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
}
