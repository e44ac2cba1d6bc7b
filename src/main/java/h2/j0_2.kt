package h2

/** A data store: its current state [g], its message queue [i], its read step and its update step. */
interface j0_2 {
    val g: StateSource
    val i: MessageQueue

    /** Reads the value into the state. */
    suspend fun f()

    /** Runs one update message. */
    suspend fun update(message: o_2)

    /** The store's state as it changes; [c] is the current one. */
    interface StateSource : kotlinx.coroutines.flow.Flow<Any?> {
        fun c(): Any?
    }

    /** Queues a message for the store. */
    interface MessageQueue {
        fun c(message: p_2)
    }

    companion object {
        @JvmStatic
        suspend fun b(store: j0_2, message: o_2) = store.update(message)
    }
}
