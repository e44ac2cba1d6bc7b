package callbacks

/** A multi-type list's row type: the type of entry [page] of [list]. */
interface ValueFunction {
    fun getEntryValue(page: Int, list: List<*>?): Int
}
