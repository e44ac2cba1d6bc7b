package jobs

/** A finished deferred computation whose value can be read (ActionHandler case 0). */
interface DeferredValue {
    fun getCompleted(): Any?
}
