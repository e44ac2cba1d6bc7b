/*
 * Keeps weather settings and caches in the key-value cache: the temperature unit, the last
 * forecast, a list of recently requested locations and the last chosen background image.
 * fillFromCache runs before a request to match the current position against locations seen in the
 * past week. cacheResponse runs after it to write server ids back into that list, spread the time
 * zone over all entries, compute the daily temperature range and store the forecast. The remaining
 * functions format hours and temperatures, measure distance and choose a background.
 */
package app.weather

import app.bus.EventBus as MessageBus
import android.content.Context
import android.telephony.TelephonyManager
import com.google.gson.reflect.TypeToken
import com.tools.web.hi.browser.app.BaseApplication
import api.model.LocationData
import api.model.ObjectsResponse
import api.model.ViewStateHolder
import api.model.WeatherForecast
import app.common.bind.NullableLiveData
import events.WeatherUpdateEvent
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import app.location.LocationUtils
import app.weather2.WeatherInfo
import app.weather2.WeatherLocation
import app.language.LocaleManager
import app.ads.MmkvCache

object WeatherStore {

    const val unitKey = "KEY_WEATHER_UNIT"
    const val currentWeatherKey = "KEY_CURRENT_WEATHER"
    const val currentWeatherTimeKey = "KEY_CURRENT_WEATHER_TIME"
    const val weatherCurrReqCacheKey = "KEY_WEATHER_CURR_REQ_CACHE"
    const val weatherBgCacheTimeKey = "KEY_WEATHERBG_CACHE_TIME"
    const val weatherBgCacheKey = "KEY_WEATHERBG_CACHE"
    const val weatherCacheKey = "KEY_WEATHER_CACHE"
    const val weatherCacheTimeKey = "KEY_WEATHER_CACHE_TIME"
    const val weatherAlertCacheKey = "KEY_WEATHER_ALERT_CACHE"
    const val weatherAlertCacheTimeKey = "KEY_WEATHER_ALERT_CACHE_TIME"

    @set:JvmName("setUnitProp") var unit = 1 // 1 = Fahrenheit

    /** The current weather (null until one is loaded). */
    @JvmField
    val weatherData = CurrentWeatherLiveData()

    @JvmStatic
    fun getCurrentWeather(): WeatherInfo? = weatherData.value
    val fahrenheitCountries = listOf(
        "BZ", "CYM", "KY", "PLW", "PW",
        "USA", "US",
        "BHS", "BS", "BLZ"
    )

    /**
     * Hold the last weather type and night pair and the image picked for it, so pickBackground
     * returns the same image while that pair holds instead of a new random one on each call.
     */
    var lastCacheKey = ""
    var lastCacheValue = ""

    /**
     * Runs on first use of the object. When no unit is stored, the SIM country is checked against
     * fahrenheitCountries after upper-casing, or the locale country when the SIM country is empty,
     * and only a match stores 1. The read below then makes the unit 0 elsewhere, which
     * getUnitSymbol shows as ℃. Because 0 is never stored, the check repeats on the next start.
     */
    init {
        if (!MmkvCache.containsKey(unitKey)) {
            // Set default unit
            val locale = LocaleManager.resolveLocale()
            val mContext = BaseApplication.get()
            val telManager = mContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

            try {
                var countryCode: String? = null
                if (telManager != null)
                    countryCode = telManager.simCountryIso
                // Falls back to the locale country when there is no SIM or its country is empty.
                if (countryCode.isNullOrEmpty())
                    countryCode = locale.country
                if (!countryCode.isNullOrEmpty())
                    countryCode = countryCode?.uppercase(Locale.ENGLISH)
                if (fahrenheitCountries.contains(countryCode)) {
                    unit = 1
                    MmkvCache.put(1, unitKey)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        unit = MmkvCache.getInt(unitKey, 0)
    }

    /**
     * Rounds to the nearest whole degree: 50 °F gives 18 × 5 / 9 = 10, so "10", and 98.6 gives 37.
     */
    fun toCelsiusText(fahrenheitTemp: Float): String {
        return "${((fahrenheitTemp - 32) * 5 / 9.0).roundToInt()}"
    }

    /**
     * Persists the unit and posts a WeatherUpdateEvent only on a real change, so repeating the
     * same unit is silent.
     */
    fun setUnit(newUnit: Int) {
        if (unit != newUnit) {
            unit = newUnit
            MmkvCache.put(unit, unitKey)
            MessageBus.get(WeatherUpdateEvent::class.java.name).post(WeatherUpdateEvent())
        }
    }

    /**
     * lastWeatherRequestTime is the lastUpdate that fillFromCache gave the request's LocationData.
     * The first stored location with that timestamp takes the server's region id, version and
     * coordinates.
     */
    fun cacheResponse(response: WeatherForecast, lastWeatherRequestTime: Long) {
        saveLocation(response.location, response.locationId, response.locationVersion)
        if (MmkvCache.containsKey(weatherCurrReqCacheKey)) {
            // Update loc info
            var currList = ArrayList<LocationData>()
            MmkvCache.getCollection<ArrayList<LocationData>>(
                weatherCurrReqCacheKey,
                object : TypeToken<ArrayList<LocationData>>() {})
                ?.let { currList = it }

            for (item in currList) {
                if (item.lastUpdate == lastWeatherRequestTime) {
                    item.locationId = response.locationId
                    item.locationVersion = response.locationVersion
                    item.lat = response.location?.lat
                    item.lon = response.location?.lon
                    break
                }
            }

            MmkvCache.putCollection(currList, weatherCurrReqCacheKey)
        }

        // A missing time zone is applied as offset 0 to the current entry, each hour and each day.
        response.current?.timezoneOffset = response.timezone ?: 0
        response.hoursList?.forEach {
            it.timezoneOffset = response.timezone ?: 0
        }

        // minTempTI ends as the last day whose low equals the lowest seen so far, so a tie goes to
        // the later day. Days without a low count as 0 in the range but are never chosen.
        var minTemp = Int.MAX_VALUE.toFloat()
        var maxTemp = Int.MIN_VALUE.toFloat()
        var minTempTI: WeatherInfo? = null
        var pCount = 0
        response.daysList?.forEachIndexed { idx, it ->
            if (idx == 0) {
                // The current weather takes its range from the first day
                response.current?.weatherMain?.tempMin = it.weatherMain?.tempMin ?: 0f
                response.current?.weatherMain?.tempMax = it.weatherMain?.tempMax ?: 0f
            }

            it.timezoneOffset = response.timezone ?: 0
            minTemp = min(it.weatherMain?.tempMin ?: 0f, minTemp)
            maxTemp = max(it.weatherMain?.tempMax ?: 0f, maxTemp)
            if (it.weatherMain?.tempMin != null && minTemp == it.weatherMain?.tempMin)
                minTempTI = it

            if (it.weatherDetail?.isPrecipitation() == true)
                (pCount++).let { }
        }
        // Widens the range by 2 degrees on each side, then stores each day's low and high as
        // fractions of it in latitude and longitude. With lows of 50 and highs of 70, the range is
        // 48 to 72 and dif is 24, so a 50/70 day maps to 0.083 and 0.917.
        maxTemp += 2
        minTemp -= 2
        val dif = (maxTemp - minTemp) * 1.0
        response.details = ViewStateHolder().apply {
            minTempItem = minTempTI
            precipitationCount = pCount
        }
        response.daysList?.forEach {
            it.latitude = ((it.weatherMain?.tempMin ?: 0f) - minTemp) / dif
            it.longitude = ((it.weatherMain?.tempMax ?: 0f) - minTemp) / dif
        }

        response.current?.let {
            MmkvCache.put(it, currentWeatherKey)
            MmkvCache.put(System.currentTimeMillis(), currentWeatherTimeKey)
        }
        MmkvCache.put(response, weatherCacheKey)
        MmkvCache.put(System.currentTimeMillis(), weatherCacheTimeKey)
    }

    /**
     * Among objects whose weatherCode equals the description, one that also matches day or night
     * scores 2 and the others score 1. A later object replaces the pick only when it scores
     * higher, so the first best match wins. For example, a code-only object followed by a
     * night-matching one yields the second. Returns "" when there are no objects or no match.
     */
    fun pickBackground(weatherItem: WeatherInfo?, remoteObjects: ObjectsResponse?): String {
        if (remoteObjects == null) return ""
        var picked = ""
        var alreadyPickedCount = 0
        weatherItem?.let { w ->
            w.weatherDetail?.description?.let { type ->
                val isNight = if (w.isNight()) 1 else 0
                remoteObjects.objects?.forEach { o ->
                    if (type == o.weatherCode) {
                        o.imageAddress?.let { addresses ->
                            val pickCount = 1 + if (isNight == o.isNight) 1 else 0
                            if (alreadyPickedCount < pickCount) {
                                picked = if (lastCacheKey == "$type$isNight")
                                    lastCacheValue
                                else
                                    addresses.random()
                                lastCacheKey = "$type$isNight"
                                lastCacheValue = picked
                                alreadyPickedCount = pickCount
                            }
                        }
                    }
                }
            }
        }
        return picked
    }

    /**
     * timeZoneOffset is in whole hours: -5 builds "GMT-5:00" and 8 builds "GMT+8:00".
     */
    fun createGmtFormat(timeZoneOffset: Int, dateFormat: String): SimpleDateFormat {
        val sdf = SimpleDateFormat(dateFormat)
        val tzOffsetText = if (timeZoneOffset >= 0) "+$timeZoneOffset" else "$timeZoneOffset"
        sdf.timeZone = TimeZone.getTimeZone("GMT$tzOffsetText:00")
        return sdf
    }

    /**
     * Returns 0 when formatting or parsing fails, which looks the same as midnight.
     */
    fun getHourOfDay(timeZoneOffset: Int, utcTime: Long): Int {
        try {
            return createGmtFormat(timeZoneOffset, "HH").format(utcTime).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    fun getUnitSymbol() = if (unit == 1) "℉" else "℃"
    /**
     * True for identical coordinates, or for a haversine distance under 1 km on a 6371 km sphere;
     * any null gives false. A shift of 0.01° of latitude is about 1.11 km, so it is not within
     * distance.
     */
    fun isWithinDistance(lat1: Double?, lon1: Double?, lat2: Double?, lon2: Double?): Boolean {
        if (lat2 != null && lon1 != null && lat1 != null && lon2 != null) {
            if ((lat2 == lat1) && (lon1 == lon2)) {
                return true
            }
            else {
                // Haversine distance in kilometres
                val dLat = Math.toRadians(lat1 - lat2)
                val dLon = Math.toRadians(lon1 - lon2)
                val a = sin(dLon / 2).pow(2) * (cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2))) +
                        sin(dLat / 2).pow(2)
                val dist = 6371 * (atan2(sqrt(a), sqrt(1 - a)) * 2)
                return (dist < 1.0)
            }
        }
        return false
    }

    /**
     * A latitude that is null or -1000 means no coordinate and skips all list work. On the first
     * run the new entry is stored, then matched against itself below when its longitude is set, so
     * it is not added twice.
     */
    fun fillFromCache(locationData: LocationData) {
        if ((locationData.lat ?: -1000.0) > -1000.0) {
           if (!MmkvCache.containsKey(weatherCurrReqCacheKey)) {
               val currList = ArrayList<LocationData>()
               locationData.lastUpdate = System.currentTimeMillis()
               currList.add(locationData)
               MmkvCache.putCollection(currList, weatherCurrReqCacheKey)
           }

            var currList = arrayListOf<LocationData>()
            var shouldAdd = true
            MmkvCache.getCollection<ArrayList<LocationData>>(
                weatherCurrReqCacheKey,
                object : TypeToken<ArrayList<LocationData>>() {})
                ?.let { list ->
                    currList = list
                    try {
                        val it = list.iterator()
                        while (it.hasNext()) {
                            val item = it.next()
                            val diff = System.currentTimeMillis() - item.lastUpdate
                            // Entries older than a week are dropped during the scan, and the
                            // trimmed list is written back even when nothing matches.
                            val withinLimit = diff <= 604_800_000L // Entries expire after one week
                            if (!withinLimit) {
                                it.remove()
                                continue
                            }

                            // The first entry within 1 km donates its coordinates, ids and
                            // timestamp, so a nearby request reuses the earlier region and
                            // cacheResponse can find that entry by timestamp.
                            val matched = withinLimit && isWithinDistance(locationData.lat, locationData.lon, item.lat, item.lon)
                            if (matched) {
                                locationData.lat = item.lat
                                locationData.lon = item.lon
                                locationData.locationId = item.locationId
                                locationData.locationVersion = item.locationVersion
                                locationData.lastUpdate = item.lastUpdate
                                shouldAdd = false
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            if (shouldAdd) {
                locationData.lastUpdate = System.currentTimeMillis()
                currList.add(locationData)
            }
            MmkvCache.putCollection(currList, weatherCurrReqCacheKey)
        }

        // Turns the -1000 sentinel into null, so the request carries no coordinates.
        if ((locationData.lat ?: -1000.0) < -999.0) {
            locationData.lat = null
            locationData.lon = null
        }
    }

    fun clearCurrentCache() {
        MmkvCache.remove(currentWeatherKey)
        MmkvCache.remove(currentWeatherTimeKey)
    }

    fun clearForecastCache() {
        MmkvCache.remove(weatherCacheTimeKey)
        MmkvCache.remove(weatherCacheKey)
    }

    @JvmStatic
    fun saveLocation(loc: WeatherLocation?, locationId: Long?, locationVersion: Long?) {
        if (loc != null) {
            MmkvCache.put(loc.lat ?: -1000.0, "KEY_LAST_LOC_LAT")
            MmkvCache.put(loc.lon ?: -1000.0, "KEY_LAST_LOC_LON")
            MmkvCache.put(loc.city.orEmpty(), "KEY_LAST_LOC_CITY")
        }
        LocationUtils.saveRegion(locationId, locationVersion)
    }

    val companion = NullableLiveData<Unit?>(null)

}
