/*
 * Builds one display line for wind from Gson-filled fields: a compass label from the degree value
 * and a whole-knot speed, joined through two string resources. Fields missing from the JSON keep
 * their defaults of 0, which reads as 0°, north and 0 knots.
 */
package app.weather2

import com.google.gson.annotations.SerializedName
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication

class Wind {

    @SerializedName("speed")
    private var speed: Float = 0f

    @SerializedName("deg")
    private var windDegrees: Int = 0

    @SerializedName("gust")
    private var gust: Float = 0f

    fun describe(): String {
        val context = BaseApplication.getAppContext()
        val degreesText = windDegrees.toString() + '°'
        val directionText = when {
            // Eight 45° sectors centred on the compass points; any value from 337.5 upward or
            // below 22.5, including negatives and values past 360, reads as north, while 100 reads
            // as east.
            windDegrees >= 337.5 || windDegrees < 22.5 -> context.getString(R.string.wind_north)
            windDegrees >= 22.5 && windDegrees < 67.5 -> context.getString(R.string.wind_north_east)
            windDegrees >= 67.5 && windDegrees < 112.5 -> context.getString(R.string.wind_east)
            windDegrees >= 112.5 && windDegrees < 157.5 -> context.getString(R.string.wind_south_east)
            windDegrees >= 157.5 && windDegrees < 202.5 -> context.getString(R.string.wind_south)
            windDegrees >= 202.5 && windDegrees < 247.5 -> context.getString(R.string.wind_south_west)
            windDegrees >= 247.5 && windDegrees < 292.5 -> context.getString(R.string.wind_west)
            windDegrees >= 292.5 && windDegrees < 337.5 -> context.getString(R.string.wind_north_west)
            else -> context.getString(R.string.wind_north)
        }
        // Converts m/s to knots.
        val speedText = (speed * 1.943844).toInt().toString()
        // Direction text comes first, then a space and the speed; for example 200° at 5 m/s gives
        // the south direction string followed by speed "9", since 5 × 1.943844 = 9.72 truncates to
        // 9.
        return when {
            degreesText == "" -> if (speedText == "") {
                ""
            } else {
                context.getString(R.string.wind_speed, speedText)
            }
            speedText == "" -> context.getString(R.string.wind_direction, degreesText, directionText)
            else -> context.getString(R.string.wind_direction, degreesText, directionText) +
                " " + context.getString(R.string.wind_speed, speedText)
        }
    }

    /** The wind text under the name the weather detail binding reads. */
    fun getLocalizedDescription(): String = describe()
}
