package app.coroutine

import kotlin.coroutines.CoroutineContext

/**
 * Like Continuation, but resumeWith takes Any?, so the result is not checked against T.
 */
interface Continuation2<T> {
    /**
     * The context of the coroutine that corresponds to this continuation.
     */
    public val context: CoroutineContext

    /**
     * Resumes the execution of the corresponding coroutine passing a successful or failed [result] as the
     * return value of the last suspension point.
     */
    public fun resumeWith(result: Any?)
}
