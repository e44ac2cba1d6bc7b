package listeners

/** An event delivered to one listener at a time. */
interface ListenerEvent {
    fun invoke(listener: Any?)
}
