/*
 * Plays one short video item with a Media3 VideoPlayerController inside a PlayerView whose
 * built-in controller is hidden. The controller is created lazily on the first access to player,
 * which also attaches the view and a PlayerEventListener that writes back into this holder's
 * LiveData. pausePlayback records whether playback was active, and resumePlayback later reads that
 * record. onAttached uses playingState and progressLive to choose between replaying the item,
 * pausing and toggling. resetState releases the player and re-arms the one-time play report.
 */
package app.shortvideo.ui

import android.net.Uri
import androidx.media3.ui.PlayerView
import app.analytics2.AnalyticsReporter
import app.media3.ActionTask
import app.media3.VideoPlayerController
import app.listeners.ProgressHost
import app.player.PlayerPage
import app.ui.binding.PlayerControlsBinding
import app.ui.binding.PlayerItemBinding

class ShortPlayerHolder(
    private val itemBinding: PlayerItemBinding
) : VideoViewHolder(itemBinding), PlayerPage {

    /** The controls' seek bar and time texts, which the player controller keeps current. */
    override fun declareUi(): PlayerPage.Ui =
        PlayerPage.Ui(getBinding().seek, getBinding().subtitleText, getBinding().timeText)

    private val playerView: PlayerView = itemBinding.player
    /**
     * Written by pausePlayback, read by resumePlayback. It stays null until the first pause.
     */
    private var resumeOnPrepare: Boolean? = null

    override fun getBinding(): PlayerControlsBinding = itemBinding.ctrl

    val progressCallback = ProgressHost(this)

    /**
     * Created on first use of player, so bind or playCurrentItem builds the controller and
     * attaches playerView and the event listener.
     */
    private val lazyController = lazy {
        VideoPlayerController().apply {
            attachView(this@ShortPlayerHolder.playerView.context, this@ShortPlayerHolder.playerView)
            mediaItemHolder = PlayerEventListener(this@ShortPlayerHolder, this)
        }
    }

    init {
        // The controls binding draws the seek bar and times itself, so the PlayerView's own
        // controller stays off.
        playerView.useController = false
    }

    override fun bind(item: ShortVideoItemModel) {
        super.bind(item)
        // Accessing player here creates the controller if it does not exist yet.
        player.progressHost = progressCallback
        getBinding().seek.setOnSeekBarChangeListener(SeekBarListener(this))
    }

    /**
     * Records whether playback was active before pausing, so resumePlayback can decide whether to
     * resume. A shared item skips both.
     */
    override fun pausePlayback() {
        if (currentItem?.shared == true) {
            return
        }
        resumeOnPrepare = progressLive.value == true
                || playingState.value == true
        player.pause()
    }

    override fun playCurrentItem() {
        val itemUrl = currentItem?.entity?.videoUrl
        if (itemUrl.isNullOrEmpty()) {
            return
        }
        val parse = Uri.parse(itemUrl)
        val toString = parse.toString()
        // Only a different URI marks the player prepared and clears the seek state. Replaying the
        // same URI keeps its position.
        if (parse != player.mediaUri) {
            player.prepared = true
            player.resetSeekState()
        }
        player.autoPlay = true
        player.mediaUri = parse
        // reportPending is set back to true by resetState, so "HB_short_play" is reported at most
        // once between resets.
        if (reportPending) {
            reportPending = false
            AnalyticsReporter.reportOnce("HB_short_play", null)
        }
        player.startPlayback()
    }

    override fun resumePlayback() {
        if (currentItem?.shared == true) {
            currentItem?.shared = false
            return
        }

        player.pause()
        // Resumes through togglePlayback only when pausePlayback saw playback active. A null value, when
        // pausePlayback never ran, counts as not active.
        if (resumeOnPrepare != true) {
            player.pause()
        } else {
            player.togglePlayback()
        }
    }

    override fun resetState() {
        reportPending = true
        // Releases the controller. The lazy instance is kept, so the next playCurrentItem reuses
        // it.
        player.release()
        coverVisible.value = true
        bufferingState.value = false
        updateSeekThumb(true)
    }

    override fun onAttached() {
        // playingState is true while the player is idle or buffering. In that case the item is
        // replayed only if its URL no longer matches the loaded mediaUri, and a blank URL counts
        // as null.
        if (playingState.value == true) {
            val itemUrl = currentItem?.entity?.videoUrl
            val uri = if (itemUrl.isNullOrEmpty()) {
                null
            } else {
                Uri.parse(itemUrl)
            }
            if (player.mediaUri != uri) {
                playCurrentItem()
            }
            return
        }
        bufferingState.value = true
        // progressLive true means playback is running, so it pauses. Otherwise togglePlayback
        // resumes.
        if (progressLive.value == true) {
            player.pause()
        } else {
            player.togglePlayback()
        }
    }

    val player: VideoPlayerController
        get() = lazyController.value
}
