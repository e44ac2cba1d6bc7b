package app.logging

import android.util.Log

object LogUtil {
    /** The log tag of a class name, prefixed as the transport runtime's tags are. */
    @JvmStatic
    fun tagFor(name: String): String = "TRuntime.$name"

    /** Logs a formatted debug message when the tag's debug logging is on. */
    @JvmStatic
    fun logFormatted(name: String, format: String, arg: Any?) {
        val tag = tagFor(name)
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, String.format(format, arg))
    }
}
