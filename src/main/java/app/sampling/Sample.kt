package app.sampling

/** An entry ordered by timestamp, newest first (SortComparator kind 25). */
interface Sample {
    val timestamp: Long?
}
