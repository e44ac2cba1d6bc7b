/*
 * Passes an hourly forecast list, possibly null, straight to the weather screen's hourly recycler
 * adapter.
 */
package app.weather

import com.tools.web.hi.browser.ui.weather.WeatherActivity

class HourlyForecastUpdater(val activity: WeatherActivity) :
	(ArrayList<*>?) -> Unit {

	override
	fun invoke(list: ArrayList<*>?) {
		(activity.binding.hourlyRecycler.adapter as WeatherActivity.HourlyAdapter).submitList(
			list)
	}
}
