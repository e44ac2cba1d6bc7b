package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the file lists show them. */
object DateFormatter {
    /** A formatter for [pattern] in the device's language and time zone. */
    @JvmStatic
    fun formatter(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())

    /** [millis] (epoch milliseconds) written with [formatter], e.g. "03/14/2025". */
    @JvmStatic
    fun format(millis: Long, formatter: SimpleDateFormat): String = formatter.format(Date(millis))
}
