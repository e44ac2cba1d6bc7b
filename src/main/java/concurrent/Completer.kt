package concurrent

import listenable.ListenableResult

/** Completes a future from callback code: the first [set] wins, later ones are refused. */
class Completer {
    /** The future this completer completes; null once it is no longer attached. */
    @JvmField
    var future: ListenableResult? = null

    private var done = false

    @Synchronized
    fun set(value: Any?): Boolean {
        if (done) return false
        done = true
        return future?.complete(value) ?: true
    }
}

/** Starts the work that a [Completer] completes and returns a tag describing it. */
interface CompleterResolver {
    fun scheduleFuture(completer: Completer): Any?
}
