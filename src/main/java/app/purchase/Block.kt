package app.purchase

/** An entry whose lists are ordered by their largest entry (SortComparator kind 4). */
interface Block : Comparable<Block> {
    fun compareWith(other: Block): Int

    override fun compareTo(other: Block): Int = compareWith(other)
}
