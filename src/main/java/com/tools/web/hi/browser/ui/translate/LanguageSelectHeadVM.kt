/*
 * Holds one heading row of the language list (its text, its padding and the parent
 * LanguageSelectVM), and none of its lifecycle hooks do anything.
 */
package com.tools.web.hi.browser.ui.translate

import androidx.lifecycle.LifecycleOwner
import com.tools.web.hi.browser.ui.base.BaseViewModel

class LanguageSelectHeadVM(var parent: LanguageSelectVM, var head: String, var padding: Int) :
    BaseViewModel() {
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
