/*
 * Moves the player's overlays in step with a ValueAnimator whose animated value must be a Float,
 * or the cast throws. Each frame shifts controlsView up and controllerView down by the fraction
 * times the view's own height, and a null view is skipped.
 */
package app.media3

import android.animation.ValueAnimator
import android.view.View
import com.tools.web.hi.browser.ui.file.VideoPlayManager

class VideoSlideAnimListener(private val manager: VideoPlayManager, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue
        val fraction = animatedValue as Float

            // Slides the top bar up and the bottom bar down by the animated fraction.
            val controlsView = manager.controlsView
            if (controlsView != null) {
                val view = controlsView
                // Example: a fraction of 0.5 with a height of 120 gives translationY -60, half the
                // bar hidden above its edge.
                controlsView.translationY = -fraction * view.height
            }
            val controllerView = manager.controllerView
            if (controllerView != null) {
                val value: View = controllerView
                controllerView.translationY = fraction * value.height
                return
            }
            return
    }
}
