package com.tools.web.hi.browser.ui.file

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.media3.ui.PlayerView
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
}
