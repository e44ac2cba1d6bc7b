package text

object TextUtil {
    /** The charset name requests are read in. */
    const val CHARSET = "UTF-8"

    /** [value] as a decimal int, [defaultValue] when it is not one. */
    @JvmStatic
    fun parseInt(value: String?, defaultValue: Int): Int = value?.trim()?.toIntOrNull() ?: defaultValue
}
