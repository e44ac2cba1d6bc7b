package pools

/** A pool of reusable objects: [acquire] takes one (null when empty), [filterAndDispatch] gives one back. */
interface Pool {
    fun acquire(): Any?

    fun filterAndDispatch(obj: Any?): Boolean
}
