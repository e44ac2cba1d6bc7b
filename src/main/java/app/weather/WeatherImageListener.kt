/*
 * Glide listener for the weather screen's background image. It fades the image to full opacity
 * over 500 ms whether the load succeeds or fails.
 */
package app.weather

import android.graphics.drawable.Drawable
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class WeatherImageListener(val activity: WeatherActivity, val mode: Int) :
	RequestListener<Drawable> {

	override fun onResourceReady(
		resource: Drawable,
		model: Any,
		target: Target<Drawable>?,
		dataSource: DataSource,
		isFirstResource: Boolean
	): Boolean {
		// Both branches run the same fade, so mode does not change the result.
		return when (mode) {
			0 -> fadeInImage(resource, model, dataSource)
			else -> fadeInImage(resource, model, dataSource)
		}
	}

	fun fadeInImage(drawable: Drawable, model: Any, dataSource: DataSource): Boolean {
		return when (mode) {
			0 -> {
				WeatherActivity.getBinding(activity).backgroundImage.animate().alpha(1f).setDuration(500)
				// Returning false lets Glide still place the drawable into its target itself.
				false
			}

			else -> {
				WeatherActivity.getBinding(activity).backgroundImage.animate().alpha(1f).setDuration(500)
				false
			}
		}
	}

	/**
	 * On failure the image fades in the same way, and returning false leaves Glide's own error
	 * handling in place.
	 */
	override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
		when (mode) {
			0 -> {
				WeatherActivity.getBinding(activity).backgroundImage.animate().alpha(1f).setDuration(500)
			}

			else -> {
				WeatherActivity.getBinding(activity).backgroundImage.animate().alpha(1f).setDuration(500)
			}
		}
		return false
	}
}
