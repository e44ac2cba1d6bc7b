/*
 * Forwards each Media3 player callback to the host controller's mediaItemHolder, when one is set,
 * after updating the controller's own playback state. An error restarts playback when it is a
 * source error whose cause chain holds a BehindLiveWindowException; otherwise it saves the
 * position and shows the controller. Playing-state changes start and stop a progress updater on
 * the player view, and timeline changes apply a pending or saved seek once a duration is known.
 * Track changes set the preferred text language from the app's current language.
 */
package app.media3

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.source.BehindLiveWindowException
import lang.LanguageHelper

// Player value for an unset time or duration
private const val TIME_UNSET = -9223372036854775807L

/**
 * Holds only the host; shared state such as prepared, savedPosition, pendingPosition, pendingPause
 * and autoPlay lives on the controller and is read and written from these callbacks.
 */
internal class ForwardingPlayerListener(
    val host: VideoPlayerController,
) : Player.Listener {
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        VideoPlayerController.DEFAULT_SPEC.logTag()
        error.toString()
        host.mediaItemHolder?.onPlayerErrorChanged(error)
    }

    override fun onPlayerError(error: PlaybackException) {
        // The player counts as prepared even after a failure, which lets later position
        // discontinuities be saved.
        host.prepared = true
        // a source error caused by BehindLiveWindowException restarts playback, any other error shows the controller
        var hasSourceCause = false
        // The cause chain is searched only when n is 0, stopping at the first BehindLiveWindowException.
        if (error is ExoPlaybackException && error.type == ExoPlaybackException.TYPE_SOURCE) {
            // Follows cause links until null and stops at the first BehindLiveWindowException;
            // non-source errors skip this walk.
            var cause = error.cause
            while (cause != null) {
                if (cause is BehindLiveWindowException) {
                    hasSourceCause = true
                    break
                }
                cause = cause.cause
            }
        }
        if (hasSourceCause) {
            // Pending seek state is cleared before startPlayback is called again.
            host.clearPendingSeek()
            host.startPlayback()
        } else {
            // Any other error saves the position and makes the player view show its controls.
            host.savePosition()
            val playerView = host.playerView
            playerView.showController()
        }
        VideoPlayerController.DEFAULT_SPEC.logTag()
        error.toString()
        host.mediaItemHolder?.onPlayerError(error)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            // Progress refreshes start 200 ms after playback begins; when playback stops, the
            // queued updater is removed and progress is updated once so the shown value matches
            // where it stopped.
            host.playerView.postDelayed(host.progressUpdater, 200L)
        } else {
            host.playerView.removeCallbacks(host.progressUpdater)
            host.updateProgress()
        }
        VideoPlayerController.DEFAULT_SPEC.logTag()
        host.mediaItemHolder?.onIsPlayingChanged(isPlaying)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        VideoPlayerController.DEFAULT_SPEC.logTag()
        host.mediaItemHolder?.onPlaybackStateChanged(playbackState)
    }

    override fun onIsLoadingChanged(playWhenReady: Boolean) {
        host.mediaItemHolder?.onIsLoadingChanged(playWhenReady)
    }

    override fun onPlaybackSuppressionReasonChanged(reason: Int) {
        VideoPlayerController.DEFAULT_SPEC.logTag()
        host.mediaItemHolder?.onPlaybackSuppressionReasonChanged(reason)
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        // Discontinuities save the position only after prepared has been set.
        if (host.prepared) {
            host.savePosition()
        }
        VideoPlayerController.DEFAULT_SPEC.logTag()
        host.mediaItemHolder?.onPositionDiscontinuity(oldPosition, newPosition, reason)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // autoPlay mirrors the play-when-ready flag whatever the reason for the change.
        host.autoPlay = playWhenReady
        VideoPlayerController.DEFAULT_SPEC.logTag()
        host.mediaItemHolder?.onPlayWhenReadyChanged(playWhenReady, reason)
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        VideoPlayerController.DEFAULT_SPEC.logTag()
        availableCommands.toString()
        host.mediaItemHolder?.onAvailableCommandsChanged(availableCommands)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        VideoPlayerController.DEFAULT_SPEC.logTag()
        playbackParameters.toString()
        host.mediaItemHolder?.onPlaybackParametersChanged(playbackParameters)
    }

    override fun onRenderedFirstFrame() {
        host.updateProgress()
        VideoPlayerController.DEFAULT_SPEC.logTag()
        host.mediaItemHolder?.onRenderedFirstFrame()
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        val duration = host.player?.duration
        // A seek is wanted when savedPosition is set or a pendingPosition exists, and it waits
        // until the player reports a known, non-null duration.
        val hasPosition = host.savedPosition != TIME_UNSET || host.pendingPosition != null
        val hasDuration = duration != TIME_UNSET && duration != null

        if (hasPosition && hasDuration) {
            // pendingPosition wins over savedPosition and is set to null as it is read, so it is
            // applied once.
            val pos = host.pendingPosition?.also { host.pendingPosition = null } ?: host.savedPosition
            pos?.let {
                // Positions near the end are not sought: with duration 10000, position 9850 gives
                // 10050, not below 10000, so no seek; 9700 gives 9900 and seeks.
                if (it + 200 < duration!!) {
                    host.player?.seekTo(it)
                }
            }

            // When pendingPause is set the player pauses after the seek, and clearPendingSeek runs
            // whenever this block runs.
            if (host.pendingPause) {
                host.player?.pause()
            }

            VideoPlayerController.DEFAULT_SPEC.logTag()
            host.clearPendingSeek()
        }

        if (hasDuration) {
            host.updateProgress()
        }
        VideoPlayerController.DEFAULT_SPEC.logTag()
        host.mediaItemHolder?.onTimelineChanged(timeline, reason)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        VideoPlayerController.DEFAULT_SPEC.logTag()
        mediaItem.toString()
        host.mediaItemHolder?.onMediaItemTransition(mediaItem, reason)
    }

    override fun onMetadata(metadata: Metadata) {
        VideoPlayerController.DEFAULT_SPEC.logTag()
        host.updateMetadata()
        host.mediaItemHolder?.onMetadata(metadata)
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        VideoPlayerController.DEFAULT_SPEC.logTag()
        host.updateMetadata()
        host.mediaItemHolder?.onMediaMetadataChanged(mediaMetadata)
    }

    override fun onEvents(player: Player, events: Player.Events) {
        val list = (0 until events.size()).map { events.get(it) }
        if (list.size != 1 || !list.contains(3)) {
            VideoPlayerController.DEFAULT_SPEC.logTag()
            list.joinToString()
        }
        host.mediaItemHolder?.onEvents(player, events)
    }

    override fun onTracksChanged(tracks: Tracks) {
        VideoPlayerController.DEFAULT_SPEC.logTag()
        tracks.toString()
        host.mediaItemHolder?.onTracksChanged(tracks)
        // Runs on each tracks change, after the holder has been notified.
        host.player?.let { player ->
            val builder = player.trackSelectionParameters.buildUpon()
            builder.setPreferredTextLanguage(LanguageHelper.currentLanguage())
            player.trackSelectionParameters = builder.build()
        }
    }
}
