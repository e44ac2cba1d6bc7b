/*
 * When the animation ends, sets the given view to GONE so it stops taking layout space, then runs
 * the optional callback, which therefore sees the view already hidden.
 */
package app.news

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideViewListener(
    private val view: View,
    private val callback: (() -> Unit)?,
    private val mode: Int = 0
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> { view.visibility = View.GONE
                callback?.invoke()
            }
            else -> { view.visibility = View.GONE
                callback?.invoke()
            }
        }
    }
}
