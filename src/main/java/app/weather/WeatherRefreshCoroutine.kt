/*
 * Waits 500 ms, then reruns the location permission handling unless the activity is finishing or
 * destroyed.
 */
package app.weather

import com.tools.web.hi.browser.ui.weather.WeatherActivity
import kotlinx.coroutines.delay

suspend fun refreshWeather(activity: WeatherActivity) {
	delay(500)
	if (!activity.isFinishing && !activity.isDestroyed) {
		WeatherActivity.handleLocationPermission(activity, false)
	}
}
