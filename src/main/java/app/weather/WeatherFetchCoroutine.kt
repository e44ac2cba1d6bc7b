package app.weather

import api.model.HttpSupport
import api.model.LocationData
import app.ads.MmkvCache
import app.home.tasks.ResultHandler
import app.location.LocationUtils
import app.weather2.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

suspend fun fetchWeather() {
	val defaultLatLon = LocationUtils.getLastLatLon()
	val defaultKm = LocationUtils.getLastRegion()
	// Cached weather is reused for up to one hour
	if (MmkvCache.containsKey(WeatherStore.currentWeatherKey) && System.currentTimeMillis() -
		MmkvCache.getLong(WeatherStore.currentWeatherTimeKey, 0L) < 3600000L) {
		val weatherData =
			MmkvCache.getObject(WeatherInfo::class.java, WeatherStore.currentWeatherKey)
		WeatherStore.weatherData.update(weatherData)
	} else {
		val rawData = LocationData(defaultLatLon.first, defaultLatLon.second,
			defaultKm.first, defaultKm.second)
		WeatherStore.fillFromCache(rawData)
		// Errors are only printed, so nothing reaches ResultHandler and fetchWeather still returns
		// normally.
		HttpSupport.getClient().requestWeather(rawData).flowOn(Dispatchers.IO)
			.catch { it.printStackTrace() }
			.collect(ResultHandler(1) as kotlinx.coroutines.flow.FlowCollector<api.model.ApiResponse<api.model.WeatherCard>>)
	}
}

/**
 * The current-weather refresh as a coroutine body (launched on the application scope at start
 * and from the home tab): runs [fetchWeather].
 */
class WeatherFetchCoroutine : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
	override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
		fetchWeather()
	}
}
