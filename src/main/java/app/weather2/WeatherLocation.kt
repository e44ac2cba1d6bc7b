package app.weather2

import com.google.gson.annotations.SerializedName

/**
 * 预报城市信息
 */
class WeatherLocation {

    /** 纬度 */
    @SerializedName("lat")
    var lat: Double? = 0.0

    /** 经度 */
    @SerializedName("lon")
    var lon: Double? = lat

    /** 坐标城市 */
    @SerializedName("city")
    var city: String? = null
}
