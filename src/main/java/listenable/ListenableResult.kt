package listenable

import java.util.concurrent.Executor

/** A result that completes later; listeners run on their executor once it is complete or cancelled. */
interface ListenableResult {
    fun addListener(listener: Runnable, executor: Executor)

    fun cancel(mayInterruptIfRunning: Boolean): Boolean

    fun complete(value: Any?): Boolean
}
