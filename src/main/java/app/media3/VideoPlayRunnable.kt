/*
 * A Runnable whose action picks one step of VideoPlayManager's playback handling. Action 0 starts
 * playback if the player view is shown, then pauses when wasPlaying is false. Action 1 applies
 * only that pause, 2 hides the controller, and 3 or any other value restores the saved position.
 */
package app.media3

import com.tools.web.hi.browser.ui.file.VideoPlayManager

class VideoPlayRunnable(private val manager: VideoPlayManager, private val action: Int) :
    Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val tag: String = manager.tag
                val isShown = manager.playIcon?.isShown()
                val playerInitialized: Boolean = manager.playerView.isShown()
                if (playerInitialized) manager.playHelper.startPlayback()
                // The pause happens only when wasPlaying is exactly false; a null value leaves
                // playback running.
                if (manager.wasPlaying == false) manager.playHelper.pause()
                return
            }

            1 -> {
                val tag1: String = manager.tag
                val isShown1 = manager.playIcon?.isShown()
                val player = manager.playHelper.player
                val isPlaying = player?.isPlaying
                if (manager.wasPlaying == false) manager.playHelper.pause()
                return
            }

            2 -> {
                manager.playerView.hideController()
                return
            }

            3 -> {
                manager.restorePosition()
                return
            }

            else -> {
                manager.restorePosition()
                return
            }
        }
    }
}
