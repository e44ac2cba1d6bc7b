package app.purchase

/** A span with a start and an end (SortComparator kinds 5 and 9 to 14). */
interface Region {
    val start: Long
    val end: Long

    companion object {
        @JvmStatic
        fun compareByStart(first: Region, second: Region): Int = first.start.compareTo(second.start)

        @JvmStatic
        fun compareByEnd(first: Region, second: Region): Int = first.end.compareTo(second.end)
    }
}
