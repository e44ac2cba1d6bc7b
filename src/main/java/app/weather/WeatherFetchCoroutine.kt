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
		WeatherStore.currentWeather.update(weatherData)
	} else {
		val rawData = LocationData(defaultLatLon.first, defaultLatLon.second,
			defaultKm.first, defaultKm.second)
		WeatherStore.fillFromCache(rawData)
		// Errors are only printed, so nothing reaches ResultHandler and fetchWeather still returns
		// normally.
		HttpSupport.getClient().requestWeather(rawData).flowOn(Dispatchers.IO)
			.catch { it.printStackTrace() }
			.collect(ResultHandler)
	}
}
