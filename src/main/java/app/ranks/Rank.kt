package app.ranks

/** An entry ordered by level, higher first (SortComparator kind 18). */
interface Rank {
    val level: Int
}
