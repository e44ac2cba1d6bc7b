/*
 * Steps a brightness level between -1 and 30, applies it to the activity window and shows the
 * level on the player view's status text.
 */
package app.media3

import android.app.Activity
import com.tools.web.hi.browser.R

class BrightnessController(val activity: Activity) {
    var index = -1

    fun stepBrightness(isUp: Boolean, isSystemLevel: Boolean, listener: GestureVolumeController) {
        // A step below 0 falls back to -1 only when isSystemLevel. Any other out-of-range step,
        // such as 31 from 30, leaves index unchanged.
        val f = if (isUp) index + 1 else index - 1
        if (isSystemLevel && f < 0) {
            index = -1
        } else if (f in 0..30) {
            index = f
        }
        val currentIndex = index
        if (currentIndex == -1 && isSystemLevel) {
            // -1 hands brightness back to the system setting
            applyBrightness(-1.0f)
        } else if (currentIndex != -1) {
            // Level 0 gives 0.064 squared, about 0.0041. Level 30 gives 0.064 + 0.936 = 1.0,
            // squared 1.0, so brightness rises along a curve up to full.
            val gamma = currentIndex * 0.031200000000000002 + 0.064
            applyBrightness((gamma * gamma).toFloat())
        }
        val finalIndex = index
        val playerView = listener.view
        playerView.setHighlight(false)
        val statusView = playerView.statusText
        // Level -1 at system level shows the low icon with no number; every other case shows the
        // high icon and the level.
        val statusText = if (finalIndex == -1 && isSystemLevel) {
            statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_brightness_low, 0, 0, 0)
            ""
        } else {
            statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_brightness_high, 0, 0, 0)
            " $finalIndex"
        }
        playerView.setCustomErrorMessage(statusText)
    }

    fun applyBrightness(screenBrightness: Float) {
        val attributes = activity.window.attributes
        attributes.screenBrightness = screenBrightness
        activity.window.attributes = attributes
    }
}
