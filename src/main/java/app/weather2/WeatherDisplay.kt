/*
 * Turns one WeatherInfo into ready-to-show detail text in a single constructor pass. It produces
 * the dew point with a degree sign, an integer AQI from the PM2.5-based index, and an air-quality
 * label from the separate AQI code in the main block. It also builds three SpannableStrings whose
 * level or unit suffix is drawn at 18 dp. Later changes to the WeatherInfo are not reflected.
 */
package app.weather2

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication

class WeatherDisplay {

    /** 空气质量等级文本 */
    var weatherText = ""

    /**
     * Null when the reading has no main block.
     */
    val dewpointText: String?

    val aqi: Int

    /** 紫外线 */
    var temperatureSpan: CharSequence = ""

    /** 能见度 */
    var visibilitySpan: CharSequence = ""

    /** 气压 */
    var pressureSpan: CharSequence = ""

    constructor(
        weatherInfo: WeatherInfo
    ) {
        // 露点
        this.dewpointText = weatherInfo.weatherMain?.dewpointText?.plus("°")

        // AQI
        this.aqi = (weatherInfo.components?.aqi ?: 0f).toInt()
        this.weatherText =
            BaseApplication.getContext().getString(
                when (weatherInfo.weatherMain?.aqi ?: 0) {
                    1 -> R.string.air_level_4
                    2 -> R.string.air_level_1
                    3 -> R.string.air_level_0
                    4 -> R.string.air_level_2
                    5 -> R.string.air_level_3
                    else -> R.string.air_level_1
                })

        // 紫外线等级样式化
        val uviLevel = weatherInfo.uviLevelText
        // The UV index is truncated before the level text is appended, so 6.7 becomes "6" followed
        // by that text, and the span covers only the appended text.
        val uviSpannable = SpannableString("${(weatherInfo.uvi ?: 0f).toInt()}" + uviLevel)
        val uviIndex = uviSpannable.indexOf(uviLevel)
        if (uviIndex != -1) {
            uviSpannable.setSpan(AbsoluteSizeSpan(18, true), uviIndex, uviIndex + uviLevel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        this.temperatureSpan = uviSpannable

        // "Km" 单位样式化
        val visibilityKm = weatherInfo.visibilityKm + "Km"
        val visibilitySpannable = SpannableString(visibilityKm)
        val kmIndex = visibilitySpannable.indexOf("Km")
        if (kmIndex != -1) {
            visibilitySpannable.setSpan(AbsoluteSizeSpan(18, true), kmIndex, kmIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        this.visibilitySpan = visibilitySpannable

        // "Pa" 单位样式化
        val pressureText = "${(weatherInfo.weatherMain?.pressure ?: 0f).toInt()}Pa"
        val pressureSpannable = SpannableString(pressureText)
        val paIndex = pressureSpannable.indexOf("Pa")
        if (paIndex != -1) {
            pressureSpannable.setSpan(AbsoluteSizeSpan(18, true), paIndex, paIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        this.pressureSpan = pressureSpannable
    }
}
