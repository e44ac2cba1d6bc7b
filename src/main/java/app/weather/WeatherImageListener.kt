package app.weather

import android.graphics.drawable.Drawable
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import h7.a_2
import j7.b0_2
import v7.f_2
import w7.i_2

class WeatherImageListener(val activity: WeatherActivity, val mode: Int) :
	f_2 {

	/**
	 * Success and failure both run the same 500 ms fade of the background image to full opacity,
	 * in every mode.
	 */
	override fun a(
		resource: Any,
		model: Any,
		target: i_2?,
		dataSource: a_2,
		isFirstResource: Boolean
	) {
		when (mode) {
			0 -> fadeInImage(resource as Drawable, model, dataSource)
			else -> fadeInImage(resource as Drawable, model, dataSource)
		}
	}

	fun fadeInImage(drawable: Drawable, model: Any, dataSource: a_2): Boolean {
		return when (mode) {
			0 -> {
				activity.binding.backgroundImage.animate().alpha(1f).setDuration(500)
				false
			}

			else -> {
				activity.binding.backgroundImage.animate().alpha(1f).setDuration(500)
				false
			}
		}
	}

	/**
	 * Failure still fades the background in, so it ends at full opacity either way.
	 */
	override fun e(e: b0_2?, target: i_2) {
		when (mode) {
			0 -> {
				activity.binding.backgroundImage.animate().alpha(1f).setDuration(500)
			}

			else -> {
				activity.binding.backgroundImage.animate().alpha(1f).setDuration(500)
			}
		}
	}
}
