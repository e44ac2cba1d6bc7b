/*
 * Gson model of air pollutant concentrations. Only the PM2.5 value is used: aqi recomputes a
 * US-style index from it on every read by linear interpolation inside the matching concentration
 * band, and the other fields are only stored.
 */
package app.weather2

import com.google.gson.annotations.SerializedName

/**
 * 空气成分
 */
class AirComponents {

    /** 一氧化碳 */
    @SerializedName("co")
    private var co: Float = 0f

    /** 一氧化氮 */
    @SerializedName("no")
    private var no: Float = 0f

    /** 二氧化氮 */
    @SerializedName("no2")
    private var no2: Float = 0f

    /** 臭氧 */
    @SerializedName("o3")
    private var o3: Float = 0f

    /** 二氧化硫 */
    @SerializedName("so2")
    private var so2: Float = 0f

    /** 细颗粒物 */
    @SerializedName("pm2_5")
    private var pm25: Float = 0f

    /** 粗颗粒物 */
    @SerializedName("pm10")
    private var pm10: Float = 0f

    /** 氨气 */
    @SerializedName("nh3")
    private var nh3: Float = 0f

    /** AQI（美国标准） */
    val aqi: Float
        get() = calculateAqiUS(pm25)

    /** 使用PM2.5浓度计算AQI（美国标准），超出区间的值按最高区间计算 */
    private fun calculateAqiUS(pm2_5: Float): Float {
        // Bands are closed at their top: 12 falls in the first band and gives 50, while 12.1 falls
        // in the second and starts near 51. Values above 500 stay on the last band and give
        // results above 500.
        val (concentrationLow, concentrationHigh, index1, index2) = when {
            pm2_5 in 0f..12f -> Piece(0f, 12f, 0f, 50f)
            pm2_5 > 12f && pm2_5 <= 35.4f -> Piece(12f, 35.4f, 51f, 100f)
            pm2_5 > 35.4f && pm2_5 <= 55.4f -> Piece(35.4f, 55.4f, 101f, 150f)
            pm2_5 > 55.4f && pm2_5 <= 150.4f -> Piece(55.4f, 150.4f, 151f, 200f)
            pm2_5 > 150.4f && pm2_5 <= 250.4f -> Piece(150.4f, 250.4f, 201f, 300f)
            else -> Piece(250.4f, 500f, 301f, 500f)
        }
        // Example for 20: the second band gives slope (100 - 51) / (35.4 - 12) ≈ 2.094, so (20 -
        // 12) × 2.094 + 51 ≈ 67.75.
        val slope = (index2 - index1) / (concentrationHigh - concentrationLow)
        return (pm2_5 - concentrationLow) * slope + index1
    }

    /**
     * 结构化数据类，声明浓度区间与AQI区间
     */
    private data class Piece(
        val concentrationLow: Float,
        val concentrationHigh: Float,
        val index1: Float,
        val index2: Float
    )
}
