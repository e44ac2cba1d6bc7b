/*
 * Feeds Media3 player events into a ShortPlayerHolder's LiveData. These set playingState,
 * progressLive and coverVisible, which the holder reads to decide whether to play, pause or
 * replay.
 */
package app.shortvideo.ui

import app.media3.VideoPlayerController
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks

class PlayerEventListener(
    val holder: ShortPlayerHolder,
    val player: VideoPlayerController
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Media3 states are IDLE 1, BUFFERING 2, READY 3 and ENDED 4, so playingState is true only
        // while idle or buffering.
        holder.playingState.value = playbackState < 3
        // Reaching ENDED (4) clears progressLive.
        if (playbackState == 4 && holder.progressLive.value == true) {
            holder.progressLive.value = false
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onTracksChanged(tracks: Tracks) {
        tracks.groups.isEmpty()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val nowPlay = isPlaying && player.autoPlay
        if (isPlaying && holder.coverVisible.value == true) {
            holder.coverVisible.value = false
        }
        // progressLive turns true only when playing with autoPlay on. It turns false only when
        // autoPlay is off, so with autoPlay on a pause leaves it true.
        if (holder.progressLive.value != nowPlay) {
            if (nowPlay) {
                holder.progressLive.value = true
            } else if (!player.autoPlay) {
                holder.progressLive.value = false
            }
        }
    }

    override fun onRenderedFirstFrame() {
        holder.coverVisible.value = false
    }

    override fun onPlayWhenReadyChanged(flag: Boolean, value: Int) {
    }

}
