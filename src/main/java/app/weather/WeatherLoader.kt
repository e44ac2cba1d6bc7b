/*
 * Loads weather for the last known location into the view model's LiveData, under the view model's
 * mutex so only one load runs at a time. It builds a LocationData from the stored coordinates and
 * region and lets WeatherStore.fillFromCache swap in a nearby cached location. It then either
 * replays the cached forecast and alerts or requests both from the network, with
 * WeatherStore.cacheResponse saving the forecast. The background object list comes from its own
 * week-long cache or from a separate request.
 */
package app.weather

import com.tools.web.hi.browser.ui.weather.WeatherVM
import api.model.HttpSupport
import api.model.LocationAlerts
import api.model.LocationData
import api.model.ObjectsResponse
import api.model.WeatherForecast
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock
import app.location.LocationUtils
import app.ads.MmkvCache
import app.weather2.WeatherDisplay

suspend fun WeatherVM.WeatherLoader() = coroutineScope {
    mutex.withLock {
        var weatherLoaded = false

        // Is 0 when no forecast time was ever saved, so the age test below always forces a reload.
        val cacheRequestTime =
            MmkvCache.getLong(WeatherStore.weatherCacheTimeKey, 0)
        val lastWeatherRequestTime = Calendar.getInstance().apply { timeInMillis = cacheRequestTime }

        var locationData: LocationData
        val (lastLat, lastLong) = LocationUtils.getLastLatLon()
        val (locationVersion, locationId) = LocationUtils.getLastRegion()

        locationData = LocationData(lastLat, lastLong, locationId, locationVersion)

        // May overwrite locationData's coordinates, id, version and lastUpdate with a cached entry
        // within 1 km, so the request reuses that region's id.
        WeatherStore.fillFromCache(locationData)
        // Reloads when the region id is unknown, the forecast cache is missing, it is over one
        // hour old, or the clock hour changed since it was saved. For example, a forecast cached
        // at 9:50 and checked at 10:05 reloads although only 15 minutes passed.
        if (locationData.locationId == 0L || !MmkvCache.containsKey(WeatherStore.weatherCacheKey) || (System.currentTimeMillis() - cacheRequestTime > 3_600_000L) || (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) != lastWeatherRequestTime.get(Calendar.HOUR_OF_DAY))) {
            // Load
        } else {
            if (MmkvCache.containsKey(WeatherStore.weatherCacheKey)) {
                val weatherForecast = MmkvCache.get(WeatherForecast::class.java, WeatherStore.weatherCacheKey)
                // An entry that no longer deserializes is removed, so the next call takes the
                // reload branch.
                if (weatherForecast == null) MmkvCache.remove(WeatherStore.weatherCacheKey)
                weatherForecast?.let { w ->
                    getCurrentWeatherList().value = w.current
                    w.current?.let { getHourlyForecast().value = WeatherDisplay(it) }
                    airQuality.value = w.daysList
                    sunTimes.value = w.hoursList
                    alerts.value = w.location
                    dailyForecast.value = w.details
                }

                val locationAlerts = MmkvCache.get(LocationAlerts::class.java, WeatherStore.weatherAlertCacheKey)
                if (locationAlerts == null) MmkvCache.remove(WeatherStore.weatherAlertCacheKey)
                // Is null when the alert entry is missing or unreadable, which clears any earlier
                // value.
                temperatureTrend.value = locationAlerts
            }

            weatherLoaded = true
        }

        if (!weatherLoaded) {
            // onEach sits before flowOn, so cacheResponse runs on the IO dispatcher and mutates
            // the same response object, filling details and time zones before collect publishes
            // it. catch only logs, so a failed forecast still lets the hourly request run.
            HttpSupport.client.getCurrentWeather(locationData)
                .onEach { result ->
                    result.data?.let { WeatherStore.cacheResponse(it, locationData.lastUpdate) }
                }
                .flowOn(Dispatchers.IO)
                .catch { it.printStackTrace() }
                .collect { result ->
                    result.data?.let { w ->
                        getCurrentWeatherList().value = w.current
                        w.current?.let { getHourlyForecast().value = WeatherDisplay(it) }
                        airQuality.value = w.daysList
                        sunTimes.value = w.hoursList
                        alerts.value = w.location
                        dailyForecast.value = w.details
                    }
                }
            HttpSupport.client.getHourlyForecast(locationData)
                .flowOn(Dispatchers.IO)
                .catch { it.printStackTrace() }
                .collect { temperatureTrend.value = it.data }
        }

        // The background list is reused for up to seven days (604,800,000 ms) from its saved time;
        // otherwise it is requested with an empty JSON body.
        if (MmkvCache.containsKey(WeatherStore.weatherBgCacheKey) && MmkvCache.getLong(WeatherStore.weatherBgCacheTimeKey, 0).let { lastTime ->
                (System.currentTimeMillis() - lastTime) <= 604_800_000L
            }
        ) {
            val remoteDataCache = MmkvCache.get(ObjectsResponse::class.java, WeatherStore.weatherBgCacheKey)
            if (remoteDataCache == null) MmkvCache.remove(WeatherStore.weatherBgCacheKey)
            windInfo.value = remoteDataCache
        } else
            HttpSupport.client.getAlerts(HttpSupport.emptyJsonBody())
                .flowOn(Dispatchers.IO)
                .catch { it.printStackTrace() }
                .collect { windInfo.value = it.data }
    }
}
