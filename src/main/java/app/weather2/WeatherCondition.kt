package app.weather2

import com.google.gson.annotations.SerializedName

/**
 * 气象状况
 */
class WeatherCondition {

    /** 天气代码 */
    @SerializedName("weather_code")
    var weatherCode: String = ""

    /** 图片地址列表 */
    @SerializedName("image_address")
    var imageAddress: ArrayList<String>? = null

    /** 是否夜晚 */
    @SerializedName("is_night")
    var isNight = 0
}
