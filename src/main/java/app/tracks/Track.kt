package app.tracks

/** A track ordered by priority, higher first (SortComparator kind 3). */
interface Track {
    val priority: Int
}
