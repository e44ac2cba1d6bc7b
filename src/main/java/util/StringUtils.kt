package util

import android.os.Bundle

/**
 * String building and null-check helpers (what the compiler's string concatenation and null checks
 * were turned into), under the name their callers use.
 */
object StringUtils {

    /** The parts' strings joined, as string concatenation gives. */
    @JvmStatic
    fun concat(vararg parts: Any?): String {
        val sb = StringBuilder()
        for (p in parts) sb.append(p)
        return sb.toString()
    }

    /** sb with separator and name appended, as a string. */
    @JvmStatic
    fun joinPath(sb: StringBuilder, separator: String?, name: String?): String =
        sb.append(separator).append(name).toString()

    /** sb with value and end appended, as a string. */
    @JvmStatic
    fun appendAndToString(sb: StringBuilder, value: Int, end: Char): String =
        sb.append(value).append(end).toString()

    @JvmStatic
    fun newBuilder(start: Any?): StringBuilder = StringBuilder().append(start)

    @JvmStatic
    fun intToText(prefix: String?, value: Int): String = (prefix ?: "") + value

    /** A Bundle holding one string. */
    @JvmStatic
    fun newBundle(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }

    /** Null checks: throw NullPointerException on null. */
    @JvmStatic
    fun checkValue(value: Any?) {
        if (value == null) throw NullPointerException()
    }

    @JvmStatic
    fun requireValue(value: Any?) = checkValue(value)

    @JvmStatic
    fun check(value: Any?) = checkValue(value)

    @JvmStatic
    fun inspect(value: Any?) = checkValue(value)
}
