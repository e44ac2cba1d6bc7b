/*
 * Sunrise and sunset times in seconds, with a text for the daylight span between them.
 */
package app.weather2

import com.google.gson.annotations.SerializedName

/**
 * 日出日落时间
 */
class SunTimes {

    /** 日出时间 */
    @SerializedName("sunrise")
    var sunrise: Long = 0L

    /** 日落时间 */
    @SerializedName("sunset")
    var sunset: Long = 0L

    /** 获取日出日落时长文本 */
    val durationText: String
        get() {
            // If either time is missing, the text is a fixed twelve-hour default.
            if (sunrise == 0L || sunset == 0L) {
                return "12 H 00 M"
            }
            // Example: a span of 43,500 s gives 12 hours and (43,500 − 43,200) / 60 = 5 minutes,
            // so "12 H 5 M". Minutes are not zero-padded, and under one hour the hours part is
            // dropped, as in 1,800 s → "30 M".
            val durationSeconds = sunset - sunrise
            val hours = durationSeconds / 3600
            val minutes = (durationSeconds - hours * 3600) / 60
            val builder = StringBuilder()
            if (hours != 0L) {
                builder.append(hours).append(" H ")
            }
            builder.append(minutes).append(" M")
            return builder.toString()
        }
}
