package app.windows

/** An entry ordered by its order (SortComparator kind 15) or by its weight (kind 16). */
interface Window2 {
    val order: Int
    val weight: Int
}
