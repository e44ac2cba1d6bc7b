package app.nodes

/** A node ordered by its entry's order (SortComparator kind 19). */
interface Node {
    val entry: NodeEntry
}

interface NodeEntry {
    val order: Int
}
