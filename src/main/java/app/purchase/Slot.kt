package app.purchase

/** An entry whose lists are ordered by the first entry's rank (SortComparator kind 7). */
interface Slot {
    val rank: Int
}
