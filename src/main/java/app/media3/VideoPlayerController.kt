package app.media3

import android.content.Context
import android.media.Spatializer
import android.net.Uri
import android.os.Handler
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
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
        
        init {
            Loggers.forClass(VideoPlayerController::class.java)
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }
        
        // Static Helper Functions
        
        @JvmStatic
        fun updateProgress(controller: VideoPlayerController) {
            // Reading the player first means a controller with no player never touches the host or
            // its views.
            val p = controller.player ?: return
            val currentPosition = p.A()
            val totalDuration = p.F()
            val host = controller.progressHost ?: return
            val page = host.target as PlayerPage
            val max = page.declareUi().seekBar.max
            // The seek bar is scaled to its own max, not to milliseconds. With max 1000, position
            // 30 000 and duration 120 000, progress is 250.
            page.declareUi().seekBar.progress = (max * (currentPosition.toFloat() / totalDuration)).roundToInt()
            page.declareUi().currentTime.text = TimeText.format(currentPosition)
            page.declareUi().duration.text = TimeText.format(totalDuration)
        }
        
        @JvmStatic
        fun isPlaybackAtEnd(player: ExoPlayer): Boolean {
            // The cast fails for any ExoPlayer that is not the b3.i0_2 this controller builds.
            val p = player as b3.i0_2
            
            // Check if playback is at the end (with 200ms tolerance)
            val isAtEnd = p.H() == 4 ||
                    (p.F() != -9223372036854775807L && 
                     p.A() >= p.F() - 200)
                     
            return isAtEnd
        }
    }
    
    // Extractors with constant bitrate seeking enabled
    val seekableExtractor: s3.m_2 = s3.m_2().also {
        synchronized(it) {
            it.n = true
        }
    }
    val progressUpdater: CallbackHolder = CallbackHolder(this, 3)
    val playerListener: ForwardingPlayerListener = ForwardingPlayerListener(this)
    lateinit var context: Context
    lateinit var playerView: PlayerView
    var mediaUri: Uri? = null
    var player: b3.i0_2? = null
    var autoPlay: Boolean = true
    var prepared: Boolean = false
    var pendingPause: Boolean = false
    var savedPosition: Long = -9223372036854775807L
    var pendingPosition: Long? = null
    var progressHost: ProgressHost? = null
    var mediaItemHolder: v2.t0? = null
    
    // Public Methods
    
    fun attachView(context: Context, exoPlayerView: PlayerView) {
        // The identity check keeps repeated attaches from replacing the handler. Setting it makes
        // this cookie manager the default for every HTTP connection in the process.
        if (CookieHandler.getDefault() !== cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }

        this.context = context
        this.playerView = exoPlayerView
        playerView.requestFocus()
    }
    
    fun startPlayback() {
        // Without a URI nothing happens, not even the play call at the end.
        val uri = mediaUri ?: return

        var exoPlayer = player
        // A new player always gets a source, because prepared is set here. The listener and view
        // binding happen once per player instance.
        if (exoPlayer == null) {
            // Build new ExoPlayer instance
            val renderersFactory = b3.n_2(BaseApplication.Companion.application())
            renderersFactory.c = 2
            val builder = b3.t_2(context, renderersFactory)
            w5.g0_2.t(!builder.v)
            builder.v = true
            exoPlayer = b3.i0_2(builder)
            player = exoPlayer  // Store the player reference
            exoPlayer.l.a(playerListener)
            playerView.player = exoPlayer
            prepared = true
        }

        if (prepared) {
            // The flag is cleared before the source is built, so a second call does not rebuild
            // it.
            prepared = false

            // Create data source factory
            val dataSourceFactory = a3.m_2(context)

            // Build media source based on URL type
            val mediaSource: m3.a_2
            // Only an m3u8 extension selects HLS. Any other URL, including one without an
            // extension, is played as progressive media.
            if (kotlin.text.u_2.e(UrlUtils.extensionOf(uri.toString()), "m3u8", false)) {
                // HLS Stream
                val factory = HlsMediaSource.Factory(dataSourceFactory)
                val mediaItem = v2.w_2().apply { b = uri }.a()
                val streamKeys = mediaItem.b.c
                // The parser factory is wrapped only when the item lists stream keys.
                val parserFactory: h3.p_2 = if (!streamKeys.isEmpty()) e6.l_2(factory.c, streamKeys, 4) else factory.c
                val drmSessionManager = factory.f.g(mediaItem)
                val playlistTracker = h3.c_2(factory.a, factory.g, parserFactory)
                mediaSource = g3.o_2(
                    mediaItem, factory.a, factory.b, factory.e, drmSessionManager,
                    factory.g, playlistTracker, factory.j, factory.h, factory.i
                )
            }
            else {
                // Progressive media
                val progressiveFactory = m3.j0_2(dataSourceFactory, seekableExtractor)
                val mediaItem = v2.w_2().apply { b = uri }.a()
                mediaSource = m3.k0_2(
                    mediaItem, progressiveFactory.a, progressiveFactory.b,
                    progressiveFactory.c.g(mediaItem), progressiveFactory.d, progressiveFactory.e
                )
            }

            // Set media source and prepare
            exoPlayer.c0()
            val mediaSources = Collections.singletonList(mediaSource)
            exoPlayer.c0()
            exoPlayer.c0()
            exoPlayer.E(exoPlayer.g0)
            exoPlayer.A()
            exoPlayer.G++

            // Drop the previous playlist and shrink the shuffle order accordingly
            val holders = exoPlayer.o
            if (!holders.isEmpty()) {
                val size = holders.size
                // Removing from the end keeps the remaining indices valid while the whole list is
                // emptied.
                for (index in size - 1 downTo 0) {
                    holders.removeAt(index)
                }
                val shuffleOrder = exoPlayer.K
                val shuffled = shuffleOrder.b
                val newShuffled = IntArray(shuffled.size - size)
                var removedCount = 0
                for (index in shuffled.indices) {
                    var value = shuffled[index]
                    // Entries below size are the removed items and are dropped; higher ones shift
                    // down by size. With size 3 and order [4,1,3,0,2,5] the result is [1,0,2].
                    if (value >= 0 && value < size) {
                        removedCount++
                    } else {
                        if (value >= 0) {
                            value -= size
                        }
                        newShuffled[index - removedCount] = value
                    }
                }
                // The new order is seeded from the old order's random generator, so shuffling
                // stays reproducible from the first seed.
                exoPlayer.K = m3.u0_2(newShuffled, Random(shuffleOrder.a.nextLong()))
            }

            val holderList = ArrayList<b3.g1_2>()
            for (index in 0 until mediaSources.size) {
                val holder = b3.g1_2(mediaSources[index], exoPlayer.p)
                holderList.add(holder)
                // The list is empty here, so each holder lands at the same index as its source.
                holders.add(index, b3.g0_2(holder.b, holder.a))
            }
            exoPlayer.K = exoPlayer.K.a(holderList.size)
            val timeline = b3.o1_2(holders, exoPlayer.K)
            val timelineEmpty = timeline.p()
            val windowCount = timeline.d
            if (!timelineEmpty && -1 >= windowCount) {
                throw nm.z_2()
            }
            val startWindowIndex = timeline.a(exoPlayer.F)
            val playbackInfo = exoPlayer.M(
                exoPlayer.g0, timeline,
                exoPlayer.N(timeline, startWindowIndex, -9223372036854775807L)
            )
            var playbackState = playbackInfo.e
            if (startWindowIndex != -1 && playbackState != 1) {
                playbackState = if (!timeline.p() && startWindowIndex < windowCount) 2 else 4
            }
            val newPlaybackInfo = playbackInfo.g(playbackState)
            val startPositionUs = y2.a0_2.L(-9223372036854775807L)
            exoPlayer.k.A.a(17, b3.k0_2(holderList, exoPlayer.K, startWindowIndex, startPositionUs)).a()
            exoPlayer.Z(
                newPlaybackInfo, 0,
                exoPlayer.g0.b.a != newPlaybackInfo.b.a && !exoPlayer.g0.a.p(),
                4, exoPlayer.B(newPlaybackInfo), -1, false
            )
            exoPlayer.P()
            playerView.videoSurfaceView?.visibility = View.VISIBLE
        }

        // Clearing the seek state first lets a later pause take effect at once. Playback then
        // restarts from zero instead of staying at the end.
        if (isPlaybackAtEnd(exoPlayer)) {
            resetSeekState()
            exoPlayer.l(5, 0L)
        }

        // autoPlay is applied on every call, not only after a new source is built.
        exoPlayer.T(autoPlay)
    }
    
    fun isAudioOnly(): Boolean {
        val exoPlayer = player ?: return false
        exoPlayer.c0()
        // With no tracks at all, or only tracks without a MIME type, the result is true.
        val trackGroupInfo = exoPlayer.g0.h
        // Check if there are audio tracks but no video tracks
        for (i in 0 until trackGroupInfo.a) {
            val trackGroup = trackGroupInfo.a(i)
            for (j in 0 until trackGroup.a) {
                val mimeType = trackGroup.d[j].n
                // application/ tracks count as non-video, so subtitles or metadata alongside audio
                // still give true.
                if (mimeType != null && !mimeType.startsWith("audio/") && !mimeType.startsWith("application/")) {
                    // Found video or unknown track
                    return false
                }
            }
        }
        return true
    }
    
    fun pause() {
        // While a positive position is saved, the pause is only recorded and the player keeps its
        // state. Zero or the unset marker pauses at once.
        if (savedPosition > 0) {
            pendingPause = true
            return
        }
        
        player?.j()
    }
    
    fun togglePlayback() {
        // With no player, or a source still to be built, startPlayback decides play state from
        // autoPlay instead of forcing play.
        if (player == null || prepared) {
            startPlayback()
            return
        }

        playerView.useController

        val exoPlayer = player ?: return
        // This is the same end test as isPlaybackAtEnd.
        val isAtEnd = exoPlayer.H() == 4 ||
                (exoPlayer.F() != -9223372036854775807L && 
                 exoPlayer.A() >= exoPlayer.F() - 200)
        if (isAtEnd) {
            resetSeekState()
            exoPlayer.l(5, 0L)
        }
        exoPlayer.T(true)
    }
    
    fun seekToPosition(position: Long?) {
        if (player == null || prepared) {
            // Each call replaces the stored position, and null clears it.
            pendingPosition = position
            return
        }

        val hasValidPosition = position != null
        if (hasValidPosition) {
            player?.l(5, position!!)
        }
    }
    
    fun release() {
        if (mediaUri == null || player == null) {
            return
        }

        // Stopping the posted progress callback first keeps it from running against the player
        // being torn down.
        playerView.removeCallbacks(progressUpdater)

        // Only save position if not at the end
        if (!isPlaybackAtEnd(player!!)) {
            savePosition()
        }

        val exoPlayer = player
        if (exoPlayer != null) {
            val builder = StringBuilder("Release ")
                .append(Integer.toHexString(System.identityHashCode(exoPlayer))).append(" [AndroidXMedia3/1.4.0] [")
                .append(y2.a0_2.e).append("] [")
            val registeredModules = synchronized(v2.h0_2::class.java) {
                v2.h0_2.b
            }
            y2.m_2.e(builder.append(registeredModules).append("]").toString())
            exoPlayer.c0()
            val sdkInt = y2.a0_2.a
            if (sdkInt < 21) {
                val track = exoPlayer.O
                if (track != null) {
                    track.release()
                    exoPlayer.O = null
                }
            }
            exoPlayer.z.u(false)
            exoPlayer.B.c(false)
            exoPlayer.C.c(false)
            val audioFocusManager = exoPlayer.A
            audioFocusManager.c = null
            audioFocusManager.a()
            audioFocusManager.d(0)

            // Ask the playback thread to release and wait for it
            val internalPlayer = exoPlayer.k
            val released = synchronized(internalPlayer) {
                // Both branches give true when there is nothing to wait for: the thread has
                // already released or is no longer alive.
                if (!internalPlayer.S && internalPlayer.C.thread.isAlive) {
                    internalPlayer.A.e(7)
                    internalPlayer.j0(b3.p_2(internalPlayer, 1), internalPlayer.N)
                    internalPlayer.S
                } else {
                    true
                }
            }
            if (!released) {
                exoPlayer.l.l(10, q.e0_2(15))
            }
            exoPlayer.l.k()
            exoPlayer.i.a.removeCallbacksAndMessages(null)
            (exoPlayer.s as q3.g_2).b.J(exoPlayer.q)

            val currentInfo = exoPlayer.g0
            if (currentInfo.p) {
                exoPlayer.g0 = currentInfo.a()
            }
            val idleInfo = exoPlayer.g0.g(1)
            exoPlayer.g0 = idleInfo
            val resetInfo = idleInfo.b(idleInfo.b)
            exoPlayer.g0 = resetInfo
            resetInfo.q = resetInfo.s
            exoPlayer.g0.r = 0L

            val analyticsCollector = exoPlayer.q as c3.v_2
            val analyticsHandler = analyticsCollector.A
            w5.g0_2.v(analyticsHandler)
            analyticsHandler.c(androidx.activity.m_2(analyticsCollector, 29))

            val trackSelector = exoPlayer.h as p3.p_2
            synchronized(trackSelector.c) {
                // Spatializer exists only from API 32. Nulling both fields makes a repeated
                // release skip this block.
                if (sdkInt >= 32) {
                    val spatializerWrapper = trackSelector.h
                    if (spatializerWrapper != null) {
                        val listener = spatializerWrapper.x
                        if (listener != null && spatializerWrapper.w != null) {
                            (spatializerWrapper.v as Spatializer)
                                .removeOnSpatializerStateChangedListener(listener as Spatializer.OnSpatializerStateChangedListener)
                            (spatializerWrapper.w as Handler).removeCallbacksAndMessages(null)
                            spatializerWrapper.w = null
                            spatializerWrapper.x = null
                        }
                    }
                }
            }
            trackSelector.a = null
            trackSelector.b = null
            exoPlayer.R()
            val surface = exoPlayer.Q
            if (surface != null) {
                surface.release()
                exoPlayer.Q = null
            }
            exoPlayer.a0 = x2.c_2.b
        }
        // Dropping the reference makes the next startPlayback build a fresh player. Detaching the
        // view keeps it from holding the released one.
        player = null
        playerView.player = null
    }
    
    fun savePosition() {
        val exoPlayer = player ?: return
        exoPlayer.y()
        // A failed check stores the unset marker, so a later pause is not deferred.
        savedPosition = if (exoPlayer.h()) exoPlayer.A() else -9223372036854775807L
    }
    
    fun resetSeekState() {
        // Both are cleared together so pause() applies immediately again.
        pendingPause = false
        savedPosition = -9223372036854775807L
    }
}
