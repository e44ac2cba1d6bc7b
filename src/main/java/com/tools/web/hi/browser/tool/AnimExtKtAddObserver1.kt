/*
 * Lifecycle observer with branches for destroy, pause and resume. Every other event falls to the
 * empty branch and is ignored.
 */
package com.tools.web.hi.browser.tool

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import types.AnimationUtils

class AnimExtKtAddObserver1 : LifecycleEventObserver {
    // No animation target is held, so every handled event fails on a null receiver.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // On destroy the AnimationUtils release call runs first, with null for both
                // arguments, before the branch throws.
                AnimationUtils.releaseWith(null, null)
                throw NullPointerException()
            }

            Lifecycle.Event.ON_PAUSE -> {
                throw NullPointerException()
            }

            Lifecycle.Event.ON_RESUME -> {
                throw NullPointerException()
            }

            else -> {}
        }
    }
}
