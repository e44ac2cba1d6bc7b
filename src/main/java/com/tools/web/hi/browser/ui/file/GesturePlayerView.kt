package com.tools.web.hi.browser.ui.file

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.media3.ui.PlayerView
import app.media3.BrightnessController
import app.media3.GestureVolumeController
import com.tools.web.hi.browser.R

/**
 * The file player's PlayerView with gesture feedback: while the user swipes (volume, brightness,
 * seeking) the feedback text is shown in the player's message line (setCustomErrorMessage), with
 * the volume icon beside it when the volume changes; [pendingRunnable] clears it again.
 */
class GesturePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PlayerView(context, attrs, defStyleAttr) {

    /** Set while the play state from before a gesture is being restored; the controls stay hidden. */
    var restorePlayState: Boolean? = false

    /** Playback position when the current seek gesture started (-1 when none). */
    var gestureStartPosition: Long = -1L

    /** The line the gesture feedback is shown in (the player's message view). */
    val gestureHintView: TextView by lazy {
        findViewById<TextView>(R.id.exo_error_message) ?: TextView(context)
    }

    /** The feedback line under the name the brightness gesture uses. */
    val statusText: TextView get() = gestureHintView

    /** Clears the gesture feedback (posted after a gesture ends). */
    val pendingRunnable: Runnable = Runnable {
        setCustomErrorMessage(null)
        gestureHintView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        setHighlight(false)
        gestureStartPosition = -1L
    }

    /** Marks the feedback line as the active gesture's. */
    fun setHighlight(highlight: Boolean) {
        gestureHintView.isActivated = highlight
    }

    /** Shows the volume icon beside the feedback text (sound on), or no icon. */
    fun setIconVolume(show: Boolean) {
        gestureHintView.setCompoundDrawablesWithIntrinsicBounds(if (show) R.drawable.ic_sound_on else 0, 0, 0, 0)
    }

    /**
     * Set by the player's lock button: while locked, the volume and brightness swipes are left
     * alone (touches still reach the controls, so the lock button can unlock again).
     */
    var locked = false

    /** The lock button's new state. */
    fun setLock(lock: Boolean) {
        locked = lock
    }

    /** Steps the screen brightness for the swipe on the left half (set by the player screen). */
    private var brightnessControl: BrightnessController? = null

    private val volumeFeedback by lazy { GestureVolumeController(this) }

    /** Where the current vertical swipe was last stepped, and whether one is under way. */
    private var swipeLastY = 0f
    private var swipeLeftHalf = false
    private var swiping = false

    fun setBrightnessControl(control: BrightnessController) {
        brightnessControl = control
    }

    /**
     * A vertical swipe steps the brightness (left half) or the music volume (right half), one step
     * per 1/30 of the view's height for brightness and per 1/max-volume for the volume; the
     * feedback line shows the level and is cleared a moment after the finger lifts. A tap still
     * goes to the player (showing or hiding its controls).
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (locked) return super.dispatchTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                swipeLastY = ev.y
                swipeLeftHalf = ev.x < width / 2f
                swiping = false
            }
            MotionEvent.ACTION_MOVE -> {
                val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val levels = if (swipeLeftHalf) 30 else audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)
                val step = height.toFloat() / levels
                val dy = swipeLastY - ev.y
                if (step > 0f && kotlin.math.abs(dy) >= step) {
                    swiping = true
                    removeCallbacks(pendingRunnable)
                    val up = dy > 0
                    swipeLastY = ev.y
                    if (swipeLeftHalf) {
                        brightnessControl?.stepBrightness(up, true, volumeFeedback)
                    } else {
                        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            if (up) AudioManager.ADJUST_RAISE else AudioManager.ADJUST_LOWER, 0)
                        volumeFeedback.onVolumeChanged(audio.getStreamVolume(AudioManager.STREAM_MUSIC))
                    }
                }
                if (swiping) return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (swiping) {
                    swiping = false
                    postDelayed(pendingRunnable, 800)
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
