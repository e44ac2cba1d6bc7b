package enums

/** The values of an int-coded enum of [count] constants, as the minifier keeps them: 1 to count. */
object EnumValues {
    @JvmStatic
    fun ofCount(count: Int): IntArray = IntArray(count) { it + 1 }
}
