package app.ui

/** An entry ordered by priority or score, then name, then detail (SortComparator kinds 21 and 22). */
interface Record {
    val priority: Int
    val score: Int
    val name: String
    val detail: String
}
