/*
 * Runs on the UI thread and copies a page player's progress into the holder's seek bar and time
 * texts. It does nothing when the WebPlayer has no uiCallback, and it expects that callback's
 * target to be a WebPlayerHolder.
 */
package app.shortvideo.ui

import kotlin.math.roundToInt
import kotlin.math.roundToLong

class SeekProgressRunnable(
    val webPlayer: WebPlayer,
    val progressValue: Float,
    val durationValue: Float
) : Runnable {
    override fun run() {
        val callback = webPlayer.uiCallback ?: return
        val holder = callback.target as WebPlayerHolder
        // Example: progress 30 and duration 120 give a ratio of 0.25, so with seek.max 1000 the
        // bar shows 250. A zero duration yields NaN or infinity, and the bar then shows 0.
        val ratio = progressValue / durationValue
        holder.getBinding().seek.progress =
            if (ratio.isFinite()) ((holder.getBinding().seek.max.toFloat() * ratio).roundToInt()) else 0
        holder.getBinding().subtitleText.text =
            VideoViewHolder.formatTime((progressValue * 1000f).roundToLong())
        holder.getBinding().timeText.text =
            VideoViewHolder.formatTime(if (durationValue.isNaN()) 0L else (durationValue * 1000f).roundToLong())
    }
}
