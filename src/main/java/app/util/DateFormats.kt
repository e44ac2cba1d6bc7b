package app.util

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date formats by pattern, in the default locale; one instance per pattern and thread, since
 * SimpleDateFormat is not thread-safe.
 */
object DateFormats {

    private val formats = object : ThreadLocal<HashMap<String, SimpleDateFormat>>() {
        override fun initialValue() = HashMap<String, SimpleDateFormat>()
    }

    @JvmStatic
    fun get(pattern: String): SimpleDateFormat =
        formats.get()!!.getOrPut(pattern) { SimpleDateFormat(pattern, Locale.getDefault()) }

    @JvmStatic
    fun getFormat(pattern: String): SimpleDateFormat = get(pattern)

    @JvmStatic
    fun create(pattern: String): SimpleDateFormat = get(pattern)
}
