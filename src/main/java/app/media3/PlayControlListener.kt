/*
 * Reacts to player events for the audio and video screens through their VideoPlayManager. A
 * play-state change updates the play icon and the ad container only when controls are neither
 * locked nor restoring and the new state differs from the stored wasPaused. The background and
 * player frame are set on every change to playing. Reaching the end of playback calls onDone on
 * the visibility listener, and each play-when-ready change calls restorePosition.
 */
package app.media3

import android.view.View
import androidx.media3.common.Player
import app.ui.binding.FilePlayerBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import com.tools.web.hi.browser.ui.file.GesturePlayerView
import com.tools.web.hi.browser.ui.file.VideoPlayManager

class PlayControlListener(private val this_: VideoPlayManager) : Player.Listener {
    override fun onIsPlayingChanged(visibility: Boolean) {
        val isLocked = this_.isLocked
        val playerView = this_.playerView
        // Null counts as not restoring, and only a GesturePlayerView supplies this flag.
        var restorePlayState: Boolean? = false
        if (playerView is GesturePlayerView) {
            restorePlayState = playerView.restorePlayState
        }
        val isPlaying = this_.isPlaying()
        var show = true

        // 检查控件是否应该显示
        if (isLocked == true || restorePlayState == true) {
            show = false
        }

        // A hide request while the player is still set to play (not paused) is ignored.
        if (!visibility && this_.isPlaying()) {
            show = false
        }

        // Example: with wasPaused false, an unlocked call with true passes, stores true, sets the
        // icon and hides the ad; a second call with true is then skipped because wasPaused already
        // matches.
        if (show && this_.wasPaused != visibility) {
            this_.wasPaused = visibility
            val playing = this_.isPlaying()
            this_.updatePlayIcon(visibility)
            val listener = this_.stateListener
            if (listener != null) {
                val helper = this_.playHelper
                // The host must be a BrowseAudioActivity for type 0 and a BrowseVideoActivity for
                // any other type, or the cast throws.
                val callback = listener as ActivityPlayStateListener
                when (callback.type) {
                    0 -> {
                        val audioActivity = callback.host as BrowseAudioActivity
                        // adAllowed follows the play state: true hides the ad container, and false
                        // hands the choice to showAdIfNeeded.
                        audioActivity.adAllowed = visibility

                        // 设置广告容器的可见性
                        if (visibility) audioActivity.hideAdContainer()
                        else audioActivity.showAdIfNeeded(false)
                    }

                    else -> {
                        val videoActivity = callback.host as BrowseVideoActivity
                        videoActivity.adAllowed = visibility

                        if (visibility) videoActivity.hideAdContainer()
                        else videoActivity.showAdIfNeeded(false)
                    }
                }
            }
        }

        // 更新背景
        val listener = this_.stateListener
        // This part runs without the show check, so a locked or restoring player still gets its
        // background set when playing starts.
        if (listener != null) {
            val helper = this_.playHelper
            val callback = listener as ActivityPlayStateListener
            var backgroundRes: Int = R.drawable.bg
            when (callback.type) {
                0 -> {
                    // 根据可见性设置背景
                    if (visibility) {
                        val activity = callback.host as BrowseAudioActivity
                        val manager = activity.videoPlayViewHolder
                        val background: View
                        // Audio-only media shows the player frame over the bg drawable; otherwise
                        // the frame is hidden and the root takes the player_background color.
                        if (manager.playHelper.isAudioOnly()) {
                            (activity.binding as FilePlayerBinding).playerFrame.visibility = View.VISIBLE
                            background = (activity.binding as FilePlayerBinding).rootLayout
                        } else {
                            (activity.binding as FilePlayerBinding).playerFrame.visibility = View.GONE
                            background = (activity.binding as FilePlayerBinding).rootLayout
                            backgroundRes = R.color.player_background
                        }
                        background.setBackgroundResource(backgroundRes)
                    }
                }

                else -> {
                    if (visibility) {
                        val activity = callback.host as BrowseVideoActivity
                        val manager = activity.videoPlayViewHolder
                        val background: View
                        if (manager.playHelper.isAudioOnly()) {
                            (activity.binding as FilePlayerBinding).playerFrame.visibility = View.VISIBLE
                            background = (activity.binding as FilePlayerBinding).rootLayout
                        } else {
                            (activity.binding as FilePlayerBinding).playerFrame.visibility = View.GONE
                            background = (activity.binding as FilePlayerBinding).rootLayout
                            backgroundRes = R.color.player_background
                        }
                        background.setBackgroundResource(backgroundRes)
                    }
                }
            }
        }

        // 如果控件应该显示，则重置锁定状态
        if (visibility) {
            // The lock is cleared once playing starts, so an old lock cannot block the next
            // change.
            this_.isLocked = null
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // 检查播放状态是否表示播放完成
        if (playbackState == Player.STATE_ENDED) {
            if (this_.visibilityListener != null) this_.visibilityListener?.onDone()
        }
    }

    /**
     * Runs on every play-when-ready change whatever the reason in id, and always ends by calling
     * restorePosition.
     */
    override fun onPlayWhenReadyChanged(`val`: Boolean, id: Int) {
        this_.playerView.removeCallbacks(VideoPlayRunnable(this_, 4))
        this_.restorePosition()
    }
}
