/*
 * Gson model pairing a location's forecast alerts with its version and id.
 */
package api.model

import app.weather2.ForecastAlert
import app.weather2.WeatherLocation
import com.google.gson.annotations.SerializedName

class LocationAlerts {
    @SerializedName("alerts")
    val alerts: ArrayList<ForecastAlert>? = null

    @SerializedName("location")
    val location: WeatherLocation? = null
    @SerializedName("location_version")
    val locationVersion: Long? = 0

    /**
     * This value is copied at construction, while locationVersion is still 0. Gson overwrites it
     * only when location_id is present.
     */
    @SerializedName("location_id")
    val locationId: Long? = locationVersion
}
