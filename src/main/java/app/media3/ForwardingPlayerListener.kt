package app.media3

import app.dispatch.o_2
import lang.LanguageHelper
import v2.a1_2
import v2.g0_2
import v2.h1_2
import v2.j0_2
import v2.l0_2
import v2.p0_2
import v2.r0_2
import v2.s0_2
import v2.t0
import v2.u0_2
import v2.v0_2

// Player value for an unset time or duration
private const val TIME_UNSET = -9223372036854775807L

/**
 * Applies each player event to the host controller first, then forwards it to host.mediaItemHolder
 * when one is set.
 */
internal class ForwardingPlayerListener(
    val host: VideoPlayerController,
) : t0 {
    override fun x(error: o_2?) {
        VideoPlayerController.DEFAULT_SPEC.logTag()
        error.toString()
        host.mediaItemHolder?.x(error)
    }

    override fun c(error: o_2) {
        // Sets prepared before anything else, so b() starts saving positions from here on.
        host.prepared = true
        // a source error caused by m3.b_2 restarts playback, any other error shows the controller
        var hasSourceCause = false
        // The cause chain is searched only when n is 0, stopping at the first m3.b_2.
        if (error.n == 0) {
            var cause = error.cause
            while (cause != null) {
                if (cause is m3.b_2) {
                    hasSourceCause = true
                    break
                }
                cause = cause.cause
            }
        }
        if (hasSourceCause) {
            // This path clears the pending seek and starts playback again instead of showing the
            // controller.
            host.clearPendingSeek()
            host.startPlayback()
        } else {
            host.savePosition()
            val playerView = host.playerView
            playerView.k(playerView.j())
        }
        VideoPlayerController.DEFAULT_SPEC.logTag()
        error.toString()
        host.mediaItemHolder?.c(error)
    }

    override fun I(isPlaying: Boolean) {
        if (isPlaying) {
            // Progress refresh starts 200 ms after playing begins. When playback stops, the queued
            // refresh is removed and progress is updated once, so the shown position matches where
            // it stopped.
            host.playerView.postDelayed(host.progressUpdater, 200L)
        } else {
            host.playerView.removeCallbacks(host.progressUpdater)
            host.updateProgress()
        }
        VideoPlayerController.DEFAULT_SPEC.logTag()
        host.mediaItemHolder?.I(isPlaying)
    }

    override fun f(playbackState: Int) {
        VideoPlayerController.DEFAULT_SPEC.logTag()
        host.mediaItemHolder?.f(playbackState)
    }

    override fun u(playWhenReady: Boolean) {
        host.mediaItemHolder?.u(playWhenReady)
    }

    override fun a(reason: Int) {
        VideoPlayerController.DEFAULT_SPEC.logTag()
        host.mediaItemHolder?.a(reason)
    }

    override fun b(reason: Int, oldPosition: u0_2, newPosition: u0_2) {
        // Positions are saved only once host.prepared is true, which c() sets.
        if (host.prepared) {
            host.savePosition()
        }
        VideoPlayerController.DEFAULT_SPEC.logTag()
        host.mediaItemHolder?.b(reason, oldPosition, newPosition)
    }

    override fun v(reason: Int, playWhenReady: Boolean) {
        // Keeps host.autoPlay equal to the latest playWhenReady.
        host.autoPlay = playWhenReady
        VideoPlayerController.DEFAULT_SPEC.logTag()
        host.mediaItemHolder?.v(reason, playWhenReady)
    }

    override fun s(availableCommands: r0_2) {
        VideoPlayerController.DEFAULT_SPEC.logTag()
        availableCommands.asSequence().joinToString()
        host.mediaItemHolder?.s(availableCommands)
    }

    override fun d(playbackParameters: p0_2) {
        VideoPlayerController.DEFAULT_SPEC.logTag()
        playbackParameters.toString()
        host.mediaItemHolder?.d(playbackParameters)
    }

    override fun onRenderedFirstFrame() {
        host.updateProgress()
        VideoPlayerController.DEFAULT_SPEC.logTag()
        host.mediaItemHolder?.onRenderedFirstFrame()
    }

    override fun E(timeline: a1_2, reason: Int) {
        val duration = host.player?.F()
        // A restore needs a saved or pending position and a known duration.
        val hasPosition = host.savedPosition != TIME_UNSET || host.pendingPosition != null
        val hasDuration = duration != TIME_UNSET && duration != null

        if (hasPosition && hasDuration) {
            // The pending position wins and is cleared as it is read. Otherwise the saved position
            // is used.
            val pos = host.pendingPosition?.also { host.pendingPosition = null } ?: host.savedPosition
            pos?.let {
                // No seek happens within 200 of the end. For example, position 9850 with duration
                // 10000 gives 10050, which is not below 10000, so it is skipped.
                if (it + 200 < duration!!) {
                    host.player?.l(5, it)
                }
            }

            if (host.pendingPause) {
                host.player?.j()
            }

            VideoPlayerController.DEFAULT_SPEC.logTag()
            // Runs only after a restore attempt, so a pending seek applies once.
            host.clearPendingSeek()
        }

        if (hasDuration) {
            host.updateProgress()
        }
        VideoPlayerController.DEFAULT_SPEC.logTag()
        host.mediaItemHolder?.E(timeline, reason)
    }

    override fun p(mediaItem: g0_2?, reason: Int) {
        VideoPlayerController.DEFAULT_SPEC.logTag()
        mediaItem.toString()
        host.mediaItemHolder?.p(mediaItem, reason)
    }

    override fun C(metadata: l0_2) {
        VideoPlayerController.DEFAULT_SPEC.logTag()
        host.updateMetadata()
        host.mediaItemHolder?.C(metadata)
    }

    override fun k(mediaMetadata: j0_2) {
        VideoPlayerController.DEFAULT_SPEC.logTag()
        host.updateMetadata()
        host.mediaItemHolder?.k(mediaMetadata)
    }

    override fun G(player: v0_2, events: s0_2) {
        val list = events.asSequence().toList()
        // A batch holding only event 3 skips this step.
        if (list.size != 1 || !list.contains(3)) {
            VideoPlayerController.DEFAULT_SPEC.logTag()
            list.joinToString()
        }
        host.mediaItemHolder?.G(player, events)
    }

    override fun n(tracks: h1_2) {
        VideoPlayerController.DEFAULT_SPEC.logTag()
        tracks.toString()
        host.mediaItemHolder?.n(tracks)
        // After a track change, rebuilds the parameters from player.J() with the current app
        // language passed to g().
        host.player?.let { player ->
            val builder = p3.i_2(player.J())
            builder.g(LanguageHelper.currentLanguage())
            player.V(p3.j_2(builder))
        }
    }
}
