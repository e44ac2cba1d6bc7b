package app.media3

import com.tools.web.hi.browser.ui.file.GesturePlayerView

/**
 * Handles volume gesture updates on the player view.
 *
 * With a non-zero [volume] the level is shown as text after a space and the
 * volume icon is shown; with zero the text is cleared and the icon hidden.
 */
class GestureVolumeController(internal val view: GesturePlayerView) {

    /** Updates the view's volume feedback UI based on the new [volume] level. */
    fun onVolumeChanged(volume: Int) {
        // The pending runnable is cancelled so it cannot overwrite this new feedback.
        view.removeCallbacks(view.pendingRunnable)
        // For example, volume 7 shows " 7" with the icon, and volume 0 shows empty text with the
        // icon hidden.
        val hasVolume = volume != 0
        view.setCustomErrorMessage(
            if (hasVolume) {
                " $volume"
            } else {
                ""
            }
        )
        view.setIconVolume(hasVolume)
    }
}
