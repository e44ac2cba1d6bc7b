/*
 * Handles three player buttons chosen by action: 1 toggles play and pause, 2 seeks back 5 seconds,
 * and any other value seeks forward 5 seconds. The toggle reads the player from playerView, while
 * the seek buttons read it from playHelper. A null player does nothing, and a non-null player that
 * is not an ExoPlayer makes the cast throw.
 */
package app.media3

import android.view.View
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.tools.web.hi.browser.ui.file.VideoPlayManager

class VideoControlClickListener(private val manager: VideoPlayManager, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            1 -> {
                val player = manager.playerView.getPlayer()
                    var exoPlayer = player as ExoPlayer?
                    if (exoPlayer != null) {
                        if (exoPlayer.isPlaying) {
                            (exoPlayer as Player).pause()
                        } else {
                            // Restart from the beginning once playback has reached the end.
                            if ((exoPlayer as Player).playbackState == Player.STATE_ENDED || exoPlayer.getDuration() != C.TIME_UNSET && exoPlayer.getCurrentPosition() >= exoPlayer.getDuration()) {
                                exoPlayer.seekTo(0L)
                            }
                            exoPlayer.playWhenReady = true
                        }
                        manager.updatePlayIcon(exoPlayer.isPlaying)
                    }
                return
            }
            2 -> {
                var exoPlayer2 = manager.playHelper.player as ExoPlayer?
                if (exoPlayer2 != null) {
                    // Example: at position 3000 this computes -2000 and passes it to seekTo
                    // unchanged.
                    val currentPosition = (exoPlayer2.currentPosition - 5000)
                    exoPlayer2.seekTo(currentPosition)
                }
                return
            }
            else -> {
                var exoPlayer3 = manager.playHelper.player as ExoPlayer?
                if (exoPlayer3 != null) {
                    val currentPosition2 = (exoPlayer3.currentPosition + 5000)
                    exoPlayer3.seekTo(currentPosition2)
                }
                return
            }
        }
    }
}
