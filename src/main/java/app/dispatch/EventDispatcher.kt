package app.dispatch

/** Passes the screen's events on to one handler. */
class EventDispatcher(private val onEvent: (Any?) -> Unit) {
    fun dispatch(event: Any?) {
        onEvent(event)
    }
}
