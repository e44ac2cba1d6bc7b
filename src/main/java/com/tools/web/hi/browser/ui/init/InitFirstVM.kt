/*
 * View model for the onboarding screen. It holds only pageCallbacks, a RecordPair that the
 * activity fills with its next and step actions in initView; every lifecycle callback is empty.
 */
package com.tools.web.hi.browser.ui.init

import androidx.lifecycle.LifecycleOwner
import app.init.RecordPair
import com.tools.web.hi.browser.ui.base.BaseViewModel

class InitFirstVM : BaseViewModel() {
    val pageCallbacks = RecordPair()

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
