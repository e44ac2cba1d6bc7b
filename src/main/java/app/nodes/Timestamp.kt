package app.nodes

/** An entry ordered by its time (SortComparator kind 20). */
interface Timestamp {
    val time: Long
}
