package futures

import java.util.concurrent.Future

/** Completes a future from outside (ActionHandler case 0 hands it a finished job's outcome). */
interface FutureCompleter {
    /** Set once the future was given its outcome or cancelled. */
    var done: Boolean
    var future: CompleterFuture?
    var tag: Any?
    var cancelSignal: Any?

    fun set(value: Any?): Boolean

    fun setException(error: Throwable): Boolean
}

/** The future a completer completes, over the future it hands out. */
interface CompleterFuture {
    val delegate: Future<*>
}
