/*
 * Runs an optional callback when the animation it listens to ends; with a null callback, the end
 * of the animation does nothing.
 */
package app.news

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class CallbackAnimatorListener(
    private val callback: (() -> Unit)?,
    private val mode: Int = 0
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 ->callback?.invoke()
            else ->callback?.invoke()
        }
    }
}
