package app.futures

/**
 * A result that is set once from outside: pending ([state] null), then either cancelled
 * ([CancelledState]), a value or a failure. Later attempts to set it are refused.
 */
open class TaskSource<V> {
    @Volatile
    var state: Any? = null
        private set

    @Synchronized
    fun setResult(value: V?): Boolean {
        if (state != null) return false
        state = Outcome(value, null)
        return true
    }

    @Synchronized
    fun setException(error: Throwable): Boolean {
        if (state != null) return false
        state = Outcome(null, error)
        return true
    }

    @Synchronized
    fun cancel(): Boolean {
        if (state != null) return false
        state = CancelledState
        return true
    }

    /** The value or failure the result was set to. */
    class Outcome(@JvmField val value: Any?, @JvmField val error: Throwable?)
}

/** The state of a result cancelled before it was set. */
object CancelledState
