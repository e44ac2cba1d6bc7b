/*
 * Drives a media3 PlayerView found inside hostView. The constructor looks up the player and
 * control views, wires click and controller-visibility listeners and two opposing ValueAnimators,
 * creates a VideoPlayerController attached to the player view and calls prepare. prepare turns
 * videoPath into a Uri and hands it to the controller to seek and start playback. When the context
 * is a LifecycleOwner, its events pause or release the controller or post delayed
 * VideoPlayRunnable work, and release runs itemAction against the controller before detaching the
 * visibility listener.
 */
package com.tools.web.hi.browser.ui.file

import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import com.airbnb.lottie.LottieAnimationView
import com.tools.web.hi.browser.R
import androidx.media3.ui.PlayerControlView as PlaybackControlView
import app.media3.Callback
import app.media3.ItemAction
import app.media3.Marker
import app.media3.PlayControlListener
import app.media3.VideoAnimatorListener
import app.media3.VideoControlClickListener
import app.media3.VideoPlayRunnable
import app.media3.VideoPlayerController
import app.media3.VideoPlayerHolder
import app.media3.VideoSlideAnimListener
import androidx.media3.common.util.Util as BuildVersion
import support.util.InternalUtils
import java.io.File

@UnstableApi
class VideoPlayManager(val context: Context, val hostView: View) : LifecycleEventObserver {

    val tag = InternalUtils.getSimpleClassName(VideoPlayManager::class.java)

    /**
     * marker, callback and itemAction hold the values; stateListener, visibilityListener and
     * seekListener read and write them through property delegation.
     */
    var marker: Marker? = null
    var callback: Callback? = null
    var itemAction: ItemAction? = null

    /** Runs against the controller when the player is released (saves the position). */
    var seekListener: ItemAction? by this::itemAction

    /** The screen (and its kind) that follows the controls showing and hiding. */
    var stateListener: Marker? by this::marker

    /** Told when playback reaches the end. */
    var visibilityListener: Callback? by this::callback

    /** Whether the screen is locked; while locked the controls stay hidden. */
    var isLocked: Boolean? = null
    /**
     * Copied into wasPlaying on each ON_PAUSE, before the player is paused.
     */
    var wasPaused = false
    /**
     * Null at construction, so the prepare call in init returns at once.
     */
    var videoPath: String? = null
    var wasPlaying: Boolean? = null

    /**
     * The two animators run in opposite directions, 1 to 0 and 0 to 1, and each gets its own
     * update and end listener tag.
     */
    val showAnimation = ValueAnimator.ofFloat(1f, 0f)
    val hideAnimation = ValueAnimator.ofFloat(0f, 1f)

    lateinit var playerView: PlayerView
    @JvmField
    var controlsView: View? = null
    var controllerView: PlaybackControlView? = null
    var playIcon: LottieAnimationView? = null
    lateinit var playHelper: VideoPlayerController

    init {
        val listener = PlayControlListener(this)
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
        showAnimation.addUpdateListener(VideoSlideAnimListener(this, 0))
        showAnimation.addListener(VideoAnimatorListener(this, 0))
        hideAnimation.addUpdateListener(VideoSlideAnimListener(this, 1))
        hideAnimation.addListener(VideoAnimatorListener(this, 1))
        playerView = hostView.findViewById(R.id.player_layout_optimize)
        // A timeout of 0 keeps the controller from hiding by itself after a delay.
        playerView.setControllerShowTimeoutMs(0)
        controlsView = hostView.findViewById(R.id.top_controls)
        controllerView = playerView.findViewById(R.id.exo_controller)
        playIcon = controllerView?.findViewById(R.id.id_7f0a064c)
        playIcon?.setOnClickListener(VideoControlClickListener(this, 1))
        playerView.findViewById<View>(R.id.id_7f0a03be)?.setOnClickListener(VideoControlClickListener(this, 2))
        playerView.findViewById<View>(R.id.id_7f0a03a6)?.setOnClickListener(VideoControlClickListener(this, 3))

        // playHelper has not been set yet at this point in the constructor, so a new controller is
        // made, given the PlayControlListener and attached to the player view.
        if (!::playHelper.isInitialized) {
            val controller = VideoPlayerController()
            playHelper = controller
            controller.mediaItemHolder = listener
            controller.attachView(context, playerView)
        }
        prepare()
        playerView.setControllerVisibilityListener(VideoPlayerHolder(this))
    }


    /**
     * Without a player, or before its duration is known (C.TIME_UNSET), posts VideoPlayRunnable
     * tag 3 after 500 ms; with a known duration nothing happens.
     */
    fun restorePosition() {
        val controller = playHelper
        val duration = controller.player?.getDuration() ?: C.TIME_UNSET
        if (duration == C.TIME_UNSET) {
            playerView.postDelayed(VideoPlayRunnable(this, 3), 500)
        }
    }

    fun release() {
        itemAction?.let {
            it.execute(playHelper)
        }
        // The cast picks the null listener explicitly, detaching VideoPlayerHolder.
        playerView.setControllerVisibilityListener(null as PlayerView.ControllerVisibilityListener?)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                playerView.postDelayed(VideoPlayRunnable(this, 0), 450)
            }
            Lifecycle.Event.ON_PAUSE -> {
                // Stored before pausing, so the value seen afterwards is the state from before
                // this pause.
                wasPlaying = wasPaused
                playHelper.pause()
            }
            Lifecycle.Event.ON_RESUME -> {
                playerView.postDelayed(VideoPlayRunnable(this, 1), 500)
            }
            Lifecycle.Event.ON_DESTROY -> {
                playHelper.release()
            }
            // Both ON_STOP and ON_DESTROY release the controller; ON_START and ON_RESUME only post
            // delayed runnables (450 and 500 ms).
            Lifecycle.Event.ON_STOP -> playHelper.release()
            else -> {}
        }
    }

    /**
     * Util.shouldShowPlayButton returns true for a null player, so this reports false when no
     * player is attached.
     */
    fun isPlaying() = !BuildVersion.shouldShowPlayButton(playerView.player, true)

    /**
     * l is passed to seekToPosition; the default null is passed through unchanged.
     */
    fun prepare(l: Long? = null) {
        val path = videoPath
        if (path.isNullOrEmpty()) return
        val uri = try {
            // Any path starting with http, including https, is parsed as a Uri; every other path
            // becomes a file Uri.
            val isRemote = path.startsWith("http")
            if (isRemote) {
                Uri.parse(videoPath)
            } else {
                Uri.fromFile(File(path))
            }
        } catch (th: Throwable) {
            th.printStackTrace()
            null
        }
        if (uri != null) {
            val controller = playHelper
            // Only a changed Uri marks the player prepared and resets seek state; preparing the
            // same Uri again keeps the existing seek state.
            if (uri != controller.mediaUri) {
                controller.playerPrepared = true
                controller.resetSeekState()
            }
            controller.pendingPlayback = true
            controller.mediaUri = uri
            controller.seekToPosition(l)
            controller.startPlayback()
        }
        // Posted whenever videoPath is non-empty, even when the Uri could not be built.
        controllerView?.postDelayed(VideoPlayRunnable(this, 2), 800)

    }

    fun updatePlayIcon(playing: Boolean) {
        val icon = playIcon
        // Shows the pause animation while playing and the play animation otherwise; a Throwable
        // from playAnimation is ignored.
        if (playing) {
            icon?.setAnimation(R.raw.pause)
        } else {
            icon?.setAnimation(R.raw.play)
        }
        icon?.let {
            try {
                icon.playAnimation()
            } catch (_: Throwable) {}
        }
    }

    /** The play/pause icon follows the player again (after a progress or completion event). */
    fun updateProgressView() = updatePlayIcon(isPlaying())

    /** Mutes the player, or gives it its sound back. */
    fun toggleMute() {
        // Any volume above zero, such as 0.4, goes to 0; a volume of 0 goes to 1, not to the
        // earlier level.
        val player = playHelper.player ?: return
        player.volume = if (player.volume > 0f) 0f else 1f
    }
}
