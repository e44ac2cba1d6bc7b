package app.items

/** An entry ordered by its name (SortComparator kind 1). */
interface NamedItem {
    val name: String
}
