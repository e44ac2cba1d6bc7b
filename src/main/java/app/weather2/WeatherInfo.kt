/*
 * Gson model of one weather reading that also derives the strings and drawables the weather
 * screens show. Temperatures follow the unit setting in WeatherStore. Time-of-day texts and night
 * detection shift epoch seconds by the reading's timezoneOffset. Each getter falls back to a fixed
 * default when its block is missing. Values are recomputed on every read, so changing a field or
 * the unit setting changes later results.
 */
package app.weather2

import app.weather.WeatherStore
import com.google.gson.annotations.SerializedName
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import kotlin.math.roundToInt

/**
 * 天气信息
 */
class WeatherInfo {

    /** 天气状态 */
    @SerializedName("weather")
    var weatherDetail: WeatherCondition2? = null

    /** 温湿度压强 */
    @SerializedName("main")
    var weatherMain: WeatherMain? = null

    /** 风 */
    @SerializedName("wind")
    var wind: Wind? = null

    /** 日出日落 */
    @SerializedName("sys")
    var sys: SunTimes? = null

    /** 空气成分 */
    @SerializedName("components")
    var components: AirComponents? = null

    /** GMT时区偏移秒 */
    @JvmField
    var timezoneOffset: Int = 0

    /** 纬度 */
    var latitude: Double = 0.0

    /** 经度 */
    var longitude: Double = 0.0

    /** 预报时间 */
    @SerializedName("dt")
    var timestamp: Long? = 0L

    /** 降水概率 */
    @SerializedName("pop")
    private var precipitationProbability : Float? = 0f

    /** 能见度 */
    @SerializedName("visibility")
    var visibility: Float? = precipitationProbability

    /** 紫外线指数 */
    @SerializedName("uvi")
    var uvi: Float? = visibility

    /**
     * Day or night variant of the condition icon, or i_null when there is no condition block.
     */
    val iconRes: Int
        get() = weatherDetail?.getIconRes(isNight()) ?: R.drawable.i_null

    /**
     * With unit 1 the stored value is only rounded; otherwise WeatherStore converts it. A missing
     * main block counts as 70.
     */
    val tempMaxText: String
        get() = if (WeatherStore.unit == 1) (weatherMain?.tempMax ?: 70f).roundToInt().toString() else WeatherStore.toCelsiusText(weatherMain?.tempMax ?: 70f)

    val tempMinText: String
        get() = if (WeatherStore.unit == 1) (weatherMain?.tempMin ?: 70f).roundToInt().toString() else WeatherStore.toCelsiusText(weatherMain?.tempMin ?: 70f)

    /**
     * The probability is stored as a fraction, so 0.35 becomes "35".
     */
    val popText: String
        get() = ((precipitationProbability ?: 0f) * 100).roundToInt().toString()

    val sunriseTime: String
        get() {
            // No sys block gives "--", a zero sunrise gives "6:00", and a formatting failure gives
            // "-:-".
            val sys = this.sys ?: return "--"
            if (sys.sunrise == 0L) return "6:00"
            // Whole hours of the offset go into the formatter's zone, and only the leftover
            // seconds are added to the instant; for an offset of 19,800 s that is zone +5 with
            // 1,800 s added.
            val sunriseMillis = sys.sunrise * 1000 + (timezoneOffset % 3600) * 1000L
            val offsetHours = timezoneOffset / 3600
            return try {
                val format = WeatherStore.createGmtFormat(offsetHours, "HH:mm")
                format.format(sunriseMillis)
            } catch (e: Exception) {
                e.printStackTrace()
                "-:-"
            }
        }

    val sunsetTime: String
        get() {
            val sys = this.sys ?: return "--"
            // Same steps as sunriseTime, with "18:00" when sunset is zero.
            if (sys.sunset == 0L) return "18:00"
            val sunsetMillis = sys.sunset * 1000 + (timezoneOffset % 3600) * 1000L
            val offsetHours = timezoneOffset / 3600
            return try {
                val format = WeatherStore.createGmtFormat(offsetHours, "HH:mm")
                format.format(sunsetMillis)
            } catch (e: Exception) {
                e.printStackTrace()
                "-:-"
            }
        }

    /**
     * Same unit rule and 70 default as tempMaxText.
     */
    val tempText: String
        get() = if (WeatherStore.unit == 1) (weatherMain?.temp ?: 70f).roundToInt().toString() else WeatherStore.toCelsiusText(weatherMain?.temp ?: 70f)

    /** The temperature in the chosen unit, as the rows show it. */
    val temperatureText: String
        get() = tempText

    /** The day's high and low in the chosen unit. */
    val highTempText: String
        get() = tempMaxText

    /**
     * Same as tempMinText.
     */
    val lowTempText: String
        get() = tempMinText

    /** The time of this reading in epoch seconds. */
    val timestampSeconds: Long?
        get() = timestamp

    /** The small condition icon of the hourly and daily rows. */
    val weatherColorResId: Int
        get() = iconRes

    val uviLevelText: String
        get() {
            val context = BaseApplication.getContext()
            val uviValue = uvi ?: 0f
            // Bands are half-open: 2.9 gives weather_uvi_0, 3 gives weather_uvi_1 and 7.2 gives
            // weather_uvi_2. Values of 11 and above, and any negative value, fall to
            // weather_uvi_4.
            return when {
                uviValue >= 0f && uviValue < 3f -> context.getString(R.string.weather_uvi_0)
                uviValue >= 3f && uviValue < 6f -> context.getString(R.string.weather_uvi_1)
                uviValue >= 6f && uviValue < 8f -> context.getString(R.string.weather_uvi_2)
                uviValue >= 8f && uviValue < 11f -> context.getString(R.string.weather_uvi_3)
                else -> context.getString(R.string.weather_uvi_4)
            }
        }

    val visibilityKm: String
        get() {
            // Visibility is divided by 1000 and printed with one decimal in the default locale,
            // e.g. 8,500 → "8.5"; missing visibility gives "0.0".
            val visInKm = (visibility ?: 0f) / 1000f
            return "%.1f".format(visInKm)
        }

    /**
     * Both drawables come from the condition block, with fixed fallbacks when it is missing.
     */
    val backgroundRes: Int
        get() = weatherDetail?.getSmallIconRes() ?: R.drawable.sh_bg_b

    val iconColorRes: Int
        get() = weatherDetail?.getLargeIconRes(isNight()) ?: R.drawable.w_ic_01d

    fun hasAtmosphereKeyword(): Boolean {
        // The whole lowercased description must equal a keyword, so "heavy thunderstorm" does not
        // match but "Haze" does.
        val desc = weatherDetail?.description?.lowercase() ?: ""
        return desc in ATMOSPHERE_KEYWORDS
    }

    fun isNight(): Boolean {
        val sys = this.sys
        val timestampSeconds = timestamp ?: 0L
        // With a known sunrise, the reading is night when it falls before sunrise or after sunset,
        // compared in epoch seconds.
        if (sys != null && sys.sunrise != 0L) {
            return timestampSeconds < sys.sunrise || timestampSeconds > sys.sunset
        }
        // Otherwise the local hour is derived with the same offset split as sunriseTime. Hours
        // before 6 or from 18 on count as night, and a failure counts as day.
        val timestampMillis = timestampSeconds * 1000 + (timezoneOffset % 3600) * 1000L
        val offsetHours = timezoneOffset / 3600
        try {
            val hour = WeatherStore.getHourOfDay(offsetHours, timestampMillis)
            return hour < 6 || hour >= 18
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    companion object {
        val ATMOSPHERE_KEYWORDS = arrayOf("thunderstorm", "smoke", "haze", "dust", "sand", "ash", "squall", "tornado")
    }
}
