/*
 * Wraps one Media3 ExoPlayer bound to a PlayerView and drives it from a media Uri. attachView must
 * run first, since it sets the context and view that startPlayback uses to build the player
 * lazily. The prepared flag then tells startPlayback to build and prepare a media source. A
 * self-reposting runnable draws progress into a PlayerPage through the progress host. release
 * saves the position and drops the player, so a later start builds a fresh one.
 */
package app.media3

import android.content.Context
import android.media.Spatializer
import android.net.Uri
import android.os.Handler
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.PlayerView
import app.dialog.CallbackHolder
import app.billing2.UrlUtils
import app.listeners.ProgressHost
import app.logging.Loggers
import app.player.PlayerPage
import app.player.TimeText
import com.tools.web.hi.browser.app.BaseApplication
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.Collections
import java.util.Random
import kotlin.math.roundToInt

/**
 * Controller for video playback in ExoPlayer.
 * Handles player lifecycle and state management.
 */
class VideoPlayerController {
    
    companion object {
        @JvmField
        val cookieManager: CookieManager = CookieManager()

        /** This controller's logger. */
        @JvmField
        val DEFAULT_SPEC: Loggers.Logger = Loggers.forClass(VideoPlayerController::class.java)
        
        /**
         * Runs once, when the class is first used; the policy accepts cookies only from the server
         * the request went to.
         */
        init {
            Loggers.forClass(VideoPlayerController::class.java)
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }
        
        // Static Helper Functions
        
        @JvmStatic
        fun updateProgress(controller: VideoPlayerController) {
            val p = controller.player ?: return
            val currentPosition = p.currentPosition
            val totalDuration = p.duration
            val host = controller.progressHost ?: return
            val page = host.target as PlayerPage
            val max = page.declareUi().seekBar.max
            // Scales the position into the seek bar's range; for example, max 1000, position 30000
            // ms and duration 120000 ms give 1000 × 0.25 = 250.
            page.declareUi().seekBar.progress = (max * (currentPosition.toFloat() / totalDuration)).roundToInt()
            page.declareUi().currentTime.text = TimeText.format(currentPosition)
            page.declareUi().duration.text = TimeText.format(totalDuration)
        }
        
        /**
         * Returns true when the player reports STATE_ENDED, or when the duration is known (not
         * Media3's unset time value) and the position is within 200 ms of it; for example,
         * duration 60000 and position 59850 pass, since 59850 >= 59800.
         */
        @JvmStatic
        fun isPlaybackAtEnd(player: ExoPlayer): Boolean {
            val p = player
            
            // Check if playback is at the end (with 200ms tolerance)
            val isAtEnd = p.playbackState == Player.STATE_ENDED ||
                    (p.duration != -9223372036854775807L && 
                     p.currentPosition >= p.duration - 200)
                     
            return isAtEnd
        }
    }
    
    // Extractors with constant bitrate seeking enabled
    val seekableExtractor: DefaultExtractorsFactory = DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
    /** Refreshes the progress display, and again every 200 ms while playing. */
    val progressUpdater: Runnable = object : Runnable {
        // Each run redraws progress and queues itself again after 200 ms only while the player is
        // playing, so the loop ends on its own once playback stops.
        override fun run() {
            updateProgress(this@VideoPlayerController)
            if (player?.isPlaying == true) playerView.postDelayed(this, 200L)
        }
    }
    internal val playerListener: ForwardingPlayerListener = ForwardingPlayerListener(this)
    lateinit var context: Context
    lateinit var playerView: PlayerView
    var mediaUri: Uri? = null
    var player: ExoPlayer? = null
    var autoPlay: Boolean = true
    /**
     * True means the next startPlayback must set and prepare a media source; startPlayback sets it
     * for a new player and clears it once the source is prepared.
     */
    var prepared: Boolean = false
    var pendingPause: Boolean = false
    /**
     * Holds the position captured by savePosition; the unset value means no position is waiting to
     * be restored.
     */
    var savedPosition: Long = -9223372036854775807L

    /** Set when the next startPlayback must build a new media source (see prepared). */
    var playerPrepared: Boolean
        get() = prepared
        set(value) {
            prepared = value
        }

    /** Whether playback starts as soon as the player is ready (see autoPlay). */
    var pendingPlayback: Boolean
        get() = autoPlay
        set(value) {
            autoPlay = value
        }
    var pendingPosition: Long? = null
    var progressHost: ProgressHost? = null
    var mediaItemHolder: Player.Listener? = null
    
    // Public Methods
    
    fun attachView(context: Context, exoPlayerView: PlayerView) {
        // Installs the shared cookie manager as the process-wide handler, so
        // HttpURLConnection-based playback requests store and send cookies through it; the
        // identity check skips the reinstall on later attaches.
        if (CookieHandler.getDefault() !== cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }

        this.context = context
        this.playerView = exoPlayerView
        playerView.requestFocus()
    }
    
    fun startPlayback() {
        // Without a Uri there is nothing to play, so no player is built.
        val uri = mediaUri ?: return

        var exoPlayer = player
        if (exoPlayer == null) {
            // Build new ExoPlayer instance
            val renderersFactory = DefaultRenderersFactory(BaseApplication.Companion.application())
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
            // Extension renderers are preferred over platform decoders when both can handle a
            // format.
            exoPlayer = ExoPlayer.Builder(context, renderersFactory).build()
            player = exoPlayer  // Store the player reference
            exoPlayer.addListener(playerListener)
            playerView.player = exoPlayer
            prepared = true
        }

        if (prepared) {
            prepared = false

            // Create data source factory
            val dataSourceFactory = DefaultDataSource.Factory(context)

            // Build media source based on URL type
            val mediaSource: MediaSource
            // Chooses by file extension only, ignoring case: m3u8 links go to the HLS source, and
            // everything else goes to the progressive source, whose extractors allow constant
            // bitrate seeking in files without a seek index.
            if (UrlUtils.getFileExtension(uri.toString()).equals("m3u8", false)) {
                // HLS Stream
                mediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            }
            else {
                // Progressive media
                mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, seekableExtractor)
                    .createMediaSource(MediaItem.fromUri(uri))
            }

            // Set media source and prepare
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()
            playerView.videoSurfaceView?.visibility = View.VISIBLE
        }

        // Replaying an ended item restarts from zero and drops any saved position and deferred
        // pause.
        if (isPlaybackAtEnd(exoPlayer)) {
            resetSeekState()
            exoPlayer.seekTo(0L)
        }

        exoPlayer.playWhenReady = autoPlay
    }
    
    fun isAudioOnly(): Boolean {
        val exoPlayer = player ?: return false
        val trackGroupInfo = exoPlayer.currentTracks.groups
        // Check if there are audio tracks but no video tracks
        for (i in 0 until trackGroupInfo.size) {
            val trackGroup = trackGroupInfo[i]
            for (j in 0 until trackGroup.length) {
                val mimeType = trackGroup.getTrackFormat(j).sampleMimeType
                // Tracks without a MIME type are skipped, and audio and application types count as
                // non-video, so a player with no tracks at all also returns true.
                if (mimeType != null && !mimeType.startsWith("audio/") && !mimeType.startsWith("application/")) {
                    // Found video or unknown track
                    return false
                }
            }
        }
        return true
    }
    
    fun pause() {
        // While a saved position greater than zero is waiting, the pause is only recorded in
        // pendingPause and the player keeps playing.
        if (savedPosition > 0) {
            pendingPause = true
            return
        }
        
        player?.pause()
    }
    
    fun togglePlayback() {
        // A missing or unprepared player goes to startPlayback, which plays only if autoPlay is
        // set.
        if (player == null || prepared) {
            startPlayback()
            return
        }

        playerView.useController

        val exoPlayer = player ?: return
        val isAtEnd = exoPlayer.playbackState == Player.STATE_ENDED ||
                (exoPlayer.duration != -9223372036854775807L && 
                 exoPlayer.currentPosition >= exoPlayer.duration - 200)
        if (isAtEnd) {
            resetSeekState()
            exoPlayer.seekTo(0L)
        }
        // Unlike startPlayback, this always requests playback, whatever autoPlay holds.
        exoPlayer.playWhenReady = true
    }
    
    fun seekToPosition(position: Long?) {
        if (player == null || prepared) {
            // Before the media is prepared, the position is only stored; once it is prepared, a
            // null position is ignored.
            pendingPosition = position
            return
        }

        val hasValidPosition = position != null
        if (hasValidPosition) {
            player?.seekTo(position!!)
        }
    }
    
    fun release() {
        if (mediaUri == null || player == null) {
            return
        }

        playerView.removeCallbacks(progressUpdater)

        // Only save position if not at the end
        if (!isPlaybackAtEnd(player!!)) {
            // An ended item saves nothing, so the next start begins from zero.
            savePosition()
        }

        val exoPlayer = player
        if (exoPlayer != null) {
            exoPlayer.release()
        }
        // Clearing the player makes the next startPlayback build a new one and mark it for
        // preparation.
        player = null
        playerView.player = null
    }
    
    fun updateProgress() = updateProgress(this)

    /** New metadata may carry the duration, so the progress display is refreshed. */
    fun updateMetadata() = updateProgress(this)

    /** Drops a position restore that has not been applied yet. */
    fun clearPendingSeek() = resetSeekState()

    fun savePosition() {
        val exoPlayer = player ?: return
        // Non-seekable media stores the unset value, since its position could not be restored.
        savedPosition = if (exoPlayer.isCurrentMediaItemSeekable) exoPlayer.currentPosition else -9223372036854775807L
    }
    
    fun resetSeekState() {
        pendingPause = false
        savedPosition = -9223372036854775807L
    }
}
