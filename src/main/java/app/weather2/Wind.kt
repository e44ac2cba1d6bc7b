package app.weather2

import com.google.gson.annotations.SerializedName
import com.tools.web.hi.browser.app.BaseApplication

/**
 * Gson-bound wind reading. Speed is in m/s and direction is in degrees.
 */
class Wind {

    @SerializedName("speed")
    private var speed: Float = 0f

    @SerializedName("deg")
    private var windDegrees: Int = 0

    @SerializedName("gust")
    private var gust: Float = 0f

    /**
     * Speed is truncated, not rounded: 5 m/s becomes 9.72 knots and is shown as 9.
     */
    fun describe(): String {
        val context = BaseApplication.getAppContext()
        val degreesText = windDegrees.toString() + '°'
        val directionText = when {
            // Eight 45° sectors, each centred on a compass point. The north sector wraps across 0.
            // For example, 30° falls in [22.5, 67.5).
            windDegrees >= 337.5 || windDegrees < 22.5 -> context.getString(2131821339)
            windDegrees >= 22.5 && windDegrees < 67.5 -> context.getString(2131821340)
            windDegrees >= 67.5 && windDegrees < 112.5 -> context.getString(2131821321)
            windDegrees >= 112.5 && windDegrees < 157.5 -> context.getString(2131821351)
            windDegrees >= 157.5 && windDegrees < 202.5 -> context.getString(2131821350)
            windDegrees >= 202.5 && windDegrees < 247.5 -> context.getString(2131821352)
            windDegrees >= 247.5 && windDegrees < 292.5 -> context.getString(2131821374)
            windDegrees >= 292.5 && windDegrees < 337.5 -> context.getString(2131821341)
            else -> context.getString(2131821339)
        }
        // Converts m/s to knots.
        val speedText = (speed * 1.943844).toInt().toString()
        return when {
            degreesText == "" -> if (speedText == "") {
                ""
            } else {
                context.getString(2131821376, speedText)
            }
            speedText == "" -> context.getString(2131821375, degreesText, directionText)
            else -> context.getString(2131821375, degreesText, directionText) +
                " " + context.getString(2131821376, speedText)
        }
    }

    /** The wind text under the name the weather detail binding reads. */
    fun getLocalizedDescription(): String = describe()
}
