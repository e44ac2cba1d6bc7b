/*
 * Base for a short-video list row; subclasses supply the control binding and the playback actions.
 * Binding a ShortVideoItemModel loads its source icon and pictures with Glide. It also attaches
 * observers that map LiveData flags onto the row's views, so subclasses drive the UI by setting
 * those flags. onStart clears the pictures and flags before the subclass's resetState runs. The
 * companion helpers give the seek bar listener its time text and restore the bar's style.
 */
package app.shortvideo.ui

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import app.common.bind.SingleLiveEvent
import app.lifecycle2.BaseBindingHolder
import androidx.lifecycle.Observer as FunctionObserver
import app.preview.ThumbnailCallback
import app.callback.TaskRunnable
import app.ui.binding.PlayerControlsBinding
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.R
import androidx.core.content.ContextCompat
import ui.binding.BindingRecyclerAdapter
import androidx.core.view.OneShotPreDrawListener

// 抽象基类，定义公共操作接口
@Suppress("UNCHECKED_CAST")
abstract class VideoViewHolder(binding: androidx.viewbinding.ViewBinding) : app.lifecycle2.BindingViewHolder(binding), app.lifecycle2.Listener {
	
	companion object {
		fun formatTime(duration: Long): String {
			// 未知时长按 0 处理
			val actualDuration = if (duration == Long.MIN_VALUE + 1) 0L else duration
			// The sign comes from the adjusted value and the magnitude is rounded separately, so
			// -1,500 ms gives -00:02.
			val sign = if (actualDuration < 0) "-" else ""
			// 1. 四舍五入转换为总秒数
			// 1000 毫秒 = 1 秒。加上 500 后再除以 1000 实现四舍五入
			val totalSeconds = (kotlin.math.abs(actualDuration) + 500) / 1000
			// 2. 计算时分秒
			val seconds = totalSeconds % 60
			// For 3,661,499 ms, rounding gives 3,661 s, which is 1 hour, 1 minute and 1 second.
			val minutes = (totalSeconds / 60) % 60
			val hours = totalSeconds / 3600
			// 3. 格式化输出
			return if (hours > 0) {
				// Hours appear, unpadded, only from one hour up, as in 1:01:01. Shorter times give
				// mm:ss, so 75,000 ms is 01:15 and 59,500 ms rounds to 01:00.
				String.format("%s%d:%02d:%02d", sign, hours, minutes, seconds)
			} else {
				String.format("%s%02d:%02d", sign, minutes, seconds)
			}
		}
		
		fun refreshProgress(holder: VideoViewHolder) {
			// Throws if progressLive holds null. Its value picks the high or low seek bar style.
			holder.updateSeekThumb(holder.progressLive.value!!)
		}
	}
	
	val placeholderColor = ContextCompat.getColor(itemView.context, R.color.placeholder_dark)
	var autoPlay = true
	/** The "short video played" event is still to be reported for the bound item (set again on reset). */
	var reportPending = true
	
	/**
	 * Each public property is the same mutable object as its private one, so outside code can set
	 * values too.
	 */
	private val _infoVisible = MutableLiveData<Boolean>()
	val infoVisible = _infoVisible
	private val _coverVisible = MutableLiveData(true)
	val coverVisible = _coverVisible
	private val _playingState = MutableLiveData(true)
	val playingState = _playingState
	private val _progressLive = SingleLiveEvent(true)
	val progressLive = _progressLive
	private val _bufferingState = MutableLiveData(false)
	val bufferingState = _bufferingState
	
	abstract fun onAttached()

	/** The list bound this row's model: its views are filled from it. */
	override fun onEvent(obj: Any?) {
		if (obj is ShortVideoItemModel) bind(obj)
	}
	abstract fun pausePlayback()
	abstract fun playCurrentItem()
	abstract fun getBinding(): PlayerControlsBinding
	abstract fun resumePlayback()
	abstract fun resetState()
	
	/**
	 * The base reset runs first: pictures are cleared, the cover is shown and playingState is set
	 * to true. Only then does the subclass's own reset run.
	 */
	override fun onStart() {
		getBinding().ivCover.setImageDrawable(null)
		getBinding().ivPic.setImageDrawable(null)
		_coverVisible.value = true
		_playingState.value = true
		resetState()
	}
	
	open fun bind(item: ShortVideoItemModel) {
		// 2. 处理 mediaIcon 图片加载
		val mediaIcon = getBinding().ivMediaSource
		// Set only once Glide accepts the request without throwing. An empty icon or an exception
		// falls back to a cleared view with the placeholder colour as background.
		var loaded = false
		val entity = item.entity
		if (entity.mediaIcon.isNullOrEmpty() == false) {
			try {
				Glide.with(mediaIcon)
					.load(entity.mediaIcon)
					.placeholder(ColorDrawable(placeholderColor))
					.error(ColorDrawable(placeholderColor))
					.into(mediaIcon)
				loaded = true
			} catch (_: Throwable) {
			}
		}
		if (loaded.not()) {
			runCatching { Glide.with(mediaIcon).clear(mediaIcon) }
			mediaIcon.setBackgroundColor(placeholderColor)
		}
		// 4. 处理 ivPic 与 ivCover 图片
		val more = getBinding().ivPic
		val coverImage = getBinding().ivCover
		val imagePath = item.entity.imagePath
		if (imagePath.isNullOrEmpty()) {
			// Without an image, the picture view stays visible only for types 2 and 3.
			more.visibility = if (item.entity.type in listOf(2, 3)) View.VISIBLE else View.GONE
			coverImage.visibility = View.GONE
		} else {
			more.visibility = View.VISIBLE
			val ratio = item.entity.getAspectRatio()
			// A missing ratio or one above 1 loads only the picture, with the more_svg
			// placeholder. Otherwise the cover is shown as well.
			if (ratio == null || ratio > 1f) {
				coverImage.visibility = View.GONE
				try {
					Glide.with(more)
						.load(item.entity.imagePath)
						.centerCrop()
						.placeholder(R.drawable.more_svg)
						.error(R.drawable.more_svg)
						.into(more)
				} catch (_: Throwable) {
				}
			} else {
				coverImage.visibility = View.VISIBLE
				// Cleared before the pre-draw callback is queued, so a recycled row does not show
				// the previous item's cover.
				coverImage.setImageDrawable(null)
				try {
					Glide.with(more)
						.load(item.entity.imagePath)
						.placeholder(ColorDrawable(placeholderColor))
						.error(ColorDrawable(placeholderColor))
						.centerCrop()
						.into(more)
				} catch (_: Throwable) {
				}
				// 绘制前回调处理封面图
				OneShotPreDrawListener.add(
					coverImage,
					ThumbnailCallback(
						coverImage,
						coverImage,
						ratio,
						item.entity
					)
				)
			}
		}
		_infoVisible.observe(this, FunctionObserver {
			getBinding().llInfo.isVisible = it
			getBinding().ivInfoMask.isVisible = it
		})
		// 处理Live事件绑定
		_coverVisible.observe(this, FunctionObserver {
			getBinding().ivCover.isVisible = it
			getBinding().ivPic.isVisible = it
		})
		// True shows the loading animation and hides the seek bar; false does the reverse.
		_playingState.observe(this, FunctionObserver {
			getBinding().lotLoading.isVisible = it == true
			getBinding().seek.isVisible = !it
		})
		_bufferingState.observe(this, FunctionObserver {
			getBinding().lotPlaying.isVisible = it == true
		})
		_progressLive.observe(this, FunctionObserver { isLastVideo ->
			if (bufferingState.value != false) {
				// Reached only when bufferingState is null or true. TaskRunnable(this, 5) is
				// posted to run 300 ms later.
				getBinding().root.postDelayed(TaskRunnable(this, 5),
					300
				)
				getBinding().lotPlaying.apply {
					// A true value plays play_failed and any other value plays loading. A failing
					// playAnimation is ignored.
					if (isLastVideo == true) {
						setAnimation(R.raw.play_failed)
					} else {
						setAnimation(R.raw.loading)
					}
					try {
						playAnimation()
					} catch (_: Throwable) {
					}
				}
			}
		})
	}
	
	/**
	 * Null when the adapter isn't a BindingRecyclerAdapter, when the position is out of range
	 * (including no position) or when the item is of another type.
	 */
	val currentItem: ShortVideoItemModel?
		get() =
		(bindingAdapter as? BindingRecyclerAdapter)
			?.items
			?.getOrNull(bindingAdapterPosition) as? ShortVideoItemModel
	
	// region 区分 SeekBar
	fun updateSeekThumb(canEdit: Boolean) {
		// True selects the high seek bar drawables, false the low ones.
		if (canEdit) {
			getBinding().seek.progressDrawable =
				itemView.context.getDrawable(R.drawable.selector_seekbar_progress_high)
			getBinding().seek.thumb =
				itemView.context.getDrawable(R.drawable.ic_seekbar_thumb_high)
		} else {
			getBinding().seek.progressDrawable =
				itemView.context.getDrawable(R.drawable.selector_seekbar_progress_low)
			getBinding().seek.thumb =
				itemView.context.getDrawable(R.drawable.ic_seekbar_thumb_low)
		}
	}
}
