package com.tools.web.hi.browser.tool

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AnimExtKtAddObserver7 : LifecycleEventObserver {
    // No animation target is held, so the destroy event fails on a null receiver.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_DESTROY is handled; every other lifecycle event is ignored.
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                throw NullPointerException()
            }

            else -> {}
        }
    }
}
