package app.purchase

/** An entry whose lists are ordered by their first entry (SortComparator kind 6). */
interface Segment {
    fun compareWith(other: Segment): Int
}
