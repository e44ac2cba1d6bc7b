/*
 * Binds an AnimatorSet to a lifecycle owner. The set pauses with the owner, resumes only if it was
 * paused, and is cancelled on destroy. Exceptions from each call are swallowed.
 */
package com.tools.web.hi.browser.tool

import android.animation.AnimatorSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AnimatorSetLifecycleObserver(private val animatorSet: AnimatorSet) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                try {
                    // Listeners are removed before cancel, so the onAnimationCancel and
                    // onAnimationEnd callbacks that cancel would fire reach none of them after
                    // destroy.
                    animatorSet.removeAllListeners()
                    animatorSet.cancel()
                } catch (ignored: Throwable) {
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                try {
                    // Checking isStarted as well pauses a set that is still waiting out its start
                    // delay.
                    if (animatorSet.isRunning || animatorSet.isStarted) {
                        animatorSet.pause()
                    }
                } catch (ignored: Throwable) {
                }
            }

            Lifecycle.Event.ON_RESUME -> {
                if (animatorSet.isPaused) {
                    try {
                        animatorSet.resume()
                    } catch (ignored: Throwable) {
                    }
                }
            }

            else -> {}
        }
    }
}
