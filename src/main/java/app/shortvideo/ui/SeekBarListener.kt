/*
 * Drives a video row's seek bar during a user drag, for either a native player row or a web player
 * row. Starting a drag switches the bar to its drag style, swaps the info views for the tools
 * layout and detaches the player's progress callback. Each user move only records a target
 * position in milliseconds and shows it as text. Releasing the bar applies that position once,
 * clears it and reattaches the callback.
 */
package app.shortvideo.ui

import android.content.Context
import android.widget.SeekBar
import androidx.core.view.isVisible
import com.tools.web.hi.browser.R
import kotlin.math.roundToLong

class SeekBarListener(
	private val holder: VideoViewHolder
) : SeekBar.OnSeekBarChangeListener {
	private val context: Context
		get() = seekBar.context
	private val seekBar: SeekBar = holder.getBinding().seek
	/**
	 * Target in milliseconds, set by user moves and consumed in onStopTrackingTouch. Null means no
	 * seek is due.
	 */
	private var pendingSeekPosition: Long? = null
	
	override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
		when (holder) {
			is ShortPlayerHolder -> {
				if (fromUser) {
					val max = holder.getBinding().seek.max
					// Native duration in milliseconds. With progress 250 of max 1000 and a 60,000
					// ms duration, the target is 15,000 ms, shown as 00:15 and capped at the
					// duration.
					val duration = holder.player.player?.duration ?: 0L
					// 按进度比例换算并四舍五入，不超过总时长
					val seekProgress = (progress.toFloat() / max * duration).roundToLong()
						.coerceAtMost(duration)
					holder.getBinding().subtitleText.text = VideoViewHolder.formatTime(seekProgress)
					pendingSeekPosition = seekProgress
				}
			}
			
			is WebPlayerHolder -> {
				if (fromUser) {
					val max = holder.getBinding().seek.max
					// Here lastProgress is read as total seconds: progress 500 of 1000 with 120.0
					// gives 60,000 ms, with no cap applied.
					val totalSeconds = holder.webPlayer.lastProgress ?: 0.0f
					val seekMillis = (progress.toFloat() / max * totalSeconds * 1000).roundToLong()
					holder.getBinding().subtitleText.text = VideoViewHolder.formatTime(seekMillis)
					pendingSeekPosition = seekMillis
				}
			}
		}
	}
	
	override fun onStartTrackingTouch(seekBar: SeekBar) {
		when (holder) {
			is ShortPlayerHolder -> {
				seekBar.progressDrawable = context.getDrawable(R.drawable.selector_seekbar_progress)
				seekBar.thumb = context.getDrawable(R.drawable.ic_seekbar_thumb)
				holder.getBinding().llInfo.isVisible = false
				holder.getBinding().container.isVisible = false
				holder.getBinding().toolsLayout.isVisible = true
				holder.getBinding().timeText.text =
					VideoViewHolder.formatTime(holder.player.player?.duration ?: 0L)
				// Detached for the drag; onStopTrackingTouch restores progressCallback.
				holder.player.progressHost = null
			}
			
			is WebPlayerHolder -> {
				seekBar.progressDrawable = context.getDrawable(R.drawable.selector_seekbar_progress)
				seekBar.thumb = context.getDrawable(R.drawable.ic_seekbar_thumb)
				holder.getBinding().llInfo.isVisible = false
				holder.getBinding().container.isVisible = false
				holder.getBinding().toolsLayout.isVisible = true
				holder.getBinding().timeText.text =
					VideoViewHolder.formatTime(((holder.webPlayer.lastProgress ?: 0.0f) * 1000).roundToLong())
				holder.webPlayer.uiCallback = null
			}
		}
	}
	
	override fun onStopTrackingTouch(seekBar: SeekBar) {
		when (holder) {
			is ShortPlayerHolder -> {
				// Restores the high or low drawables chosen from progressLive, replacing the drag
				// style set at the start.
				VideoViewHolder.refreshProgress(holder)
				holder.getBinding().llInfo.isVisible = true
				holder.getBinding().container.isVisible = true
				holder.getBinding().toolsLayout.isVisible = false
				// A release with no user-driven move leaves this null, so no seek happens.
				pendingSeekPosition?.let {
					holder.player.seekToPosition(it)
					pendingSeekPosition = null
				}
				holder.player.progressHost = holder.progressCallback
			}
			
			is WebPlayerHolder -> {
				VideoViewHolder.refreshProgress(holder)
				holder.getBinding().llInfo.isVisible = true
				holder.getBinding().container.isVisible = true
				holder.getBinding().toolsLayout.isVisible = false
				pendingSeekPosition?.let { position ->
					val seconds = position / 1000.0f
					// Milliseconds are converted back to seconds for the page script, so 60,000
					// becomes 60.0.
					holder.webPlayer.webView.evaluateJavascript("javascript:seekTo($seconds)", null)
					pendingSeekPosition = null
				}
				// Reattached only after the seek is sent, mirroring the detach made in
				// onStartTrackingTouch.
				holder.webPlayer.uiCallback = holder.jsCallbackListener
			}
		}
	}
}
