package app.sort

/** Orders folder paths alphabetically, ignoring case. */
class KeyComparator(private val kind: Int) : Comparator<String> {
    override fun compare(first: String, second: String): Int = first.compareTo(second, ignoreCase = true)
}
