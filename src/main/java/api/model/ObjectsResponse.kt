/*
 * Gson response whose objects field lists WeatherCondition entries.
 */
package api.model

import app.weather2.WeatherCondition
import com.google.gson.annotations.SerializedName

class ObjectsResponse {
    @SerializedName("objects")
    val objects: ArrayList<WeatherCondition>? = null
}
