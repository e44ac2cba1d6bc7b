/*
 * Routes one argument by the what code: 0 and 1 handle it as a Location, 2 returns the callback's
 * result as text, and any other code treats it as a Throwable. For a location, the cached last
 * coordinates decide whether the city is resolved before the callback runs.
 */
package app.location

import android.location.Location
import app.ads.MmkvCache
import app.weather.WeatherStore

class LocationCallback2(val what: Int, val callback: (Any?) -> Any?) :
    (Any?) -> Any? {

    fun onLocationChanged(location: Location) {
        val lat = MmkvCache.getDouble("KEY_LAST_LOC_LAT")
        val lon = MmkvCache.getDouble("KEY_LAST_LOC_LON")
        // A fix within the distance leaves the cache untouched and goes straight to the callback.
        val changed = !WeatherStore.isWithinDistance(lat, lon, location.latitude, location.longitude)
        // A move beyond the distance stores the new coordinates and zeroes the saved region id and
        // version before the city lookup calls back.
        if (changed) {
            MmkvCache.put(location.latitude, "KEY_LAST_LOC_LAT")
            MmkvCache.put(location.longitude, "KEY_LAST_LOC_LON")
            LocationUtils.saveRegion(0L, 0L)
            LocationUtils.resolveCity(location, callback)
        } else {
            callback(location)
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (what) {
            0 -> {
                onLocationChanged(p1 as Location)
            }
            1 -> {
                onLocationChanged(p1 as Location)
            }
            2 -> {
                val loc = p1
                callback(loc).toString()
            }
            else -> {
                val loc = p1 as Throwable
                // Returns the callback's Throwable only if its message equals the input's message
                // or text; a mismatch, a non-Throwable result or a throwing callback yields null.
                try {
                    (callback(loc) as Throwable).takeIf {
                        it.message == loc.message || it.message == loc.toString()
                    }
                } catch (t: Throwable) {
                    Result.failure<Throwable>(t)
                }.takeIf { it is Throwable } as? Throwable
            }
        }
    }
}
