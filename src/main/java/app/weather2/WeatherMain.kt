/*
 * Gson model of the temperature, humidity and pressure block, with display texts for dew point and
 * humidity.
 */
package app.weather2

import app.weather.WeatherStore
import com.google.gson.annotations.SerializedName
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import kotlin.math.roundToInt

/**
 * 温度湿度压强
 */
class WeatherMain {

    /** 气温 */
    @SerializedName("temp")
    var temp: Float = 0f

    /** 体感温度 */
    @SerializedName("feels_like")
    private var feelsLike: Float = 0f

    /** 露点温度 */
    @SerializedName("dewpoint")
    private var dewpoint: Float = 0f

    /** 最小温度 */
    @SerializedName("temp_min")
    var tempMin: Float = 0f

    /** 最大温度 */
    @SerializedName("temp_max")
    var tempMax: Float = 0f

    /** 压强 */
    @SerializedName("pressure")
    var pressure: Float = 0f

    /** 海平面气压强 */
    @SerializedName("sea_level")
    private var seaLevel: Int = 0

    /** 地面气压强 */
    @SerializedName("grnd_level")
    private var groundLevel: Int = 0

    /** 湿度 % */
    @SerializedName("humidity")
    private var humidity: Float = 0f

    /** AQI */
    @SerializedName("aqi")
    var aqi: Int = 0

    /**
     * Dew point follows the same unit rule as the temperature texts: the raw value rounded when
     * unit is 1, otherwise converted by WeatherStore.
     */
    val dewpointText: String
        get() = if (WeatherStore.unit == 1) {
            dewpoint.roundToInt().toString()
        } else {
            WeatherStore.toCelsiusText(dewpoint)
        }

    /**
     * Humidity is truncated, so 67.9 becomes "67%".
     */
    val humidityText: String
        get() = humidity.toInt().toString() + '%'

    /**
     * The percentage text is passed to the weather_humidity string as its format argument.
     */
    val humidityLabel: String
        get() = BaseApplication.getContext().getString(R.string.weather_humidity, humidityText)
}
