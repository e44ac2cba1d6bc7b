/*
 * Joins two strings; a null part shows up as the text "null".
 */
package strings

object Strings {
    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second
}
