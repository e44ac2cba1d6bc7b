/*
 * Binds an ObjectAnimator to a lifecycle owner. The animator pauses when the owner pauses, resumes
 * when it resumes, and is cancelled through AnimationUtils when it is destroyed.
 */
package com.tools.web.hi.browser.tool

import android.animation.ObjectAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import types.AnimationUtils

class AnimatorLifecycleObserver(private val animator: ObjectAnimator) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                AnimationUtils.cancelAnimator(animator)
            }

            Lifecycle.Event.ON_PAUSE -> {
                try {
                    // isStarted also covers an animator still in its start delay, where isRunning
                    // is false, so a delayed animator is paused too.
                    if (animator.isRunning || animator.isStarted) {
                        animator.pause()
                    }
                } catch (ignored: Throwable) {
                }
            }

            Lifecycle.Event.ON_RESUME -> {
                // Only a paused animator is resumed, so one that was never started or was
                // cancelled is not restarted here.
                if (animator.isPaused) {
                    try {
                        animator.resume()
                    } catch (ignored: Throwable) {
                    }
                }
            }

            else -> {}
        }
    }
}
