package app.coroutine

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext

/**
 * A result may arrive before or after getResult; whichever runs first decides whether the value is
 * returned directly or passed to the delegate.
 */
class SafeContinuation<in T>constructor(
    private val delegate: Continuation2<T>
) : Continuation2<T>, pl.d_2 {

    @Volatile
    private var result: Any? = ol.a_2.UNDECIDED

    /**
     * Returns result or throws an exception:
     * - returns [ol.a_2.COROUTINE_SUSPENDED] if we are waiting for result;
     * - returns successful value if we have result;
     * - throws exception if we were resumed with an exception.
     */
    fun getResult(): Any? {
        var result = this.result // atomic read
        if (result === ol.a_2.UNDECIDED) {
            // Winning this CAS means the caller suspends and a later resume goes to the delegate.
            if (RESULT_UPDATER.compareAndSet(this, ol.a_2.UNDECIDED, ol.a_2.COROUTINE_SUSPENDED)
            ) {
                return ol.a_2.COROUTINE_SUSPENDED
            }
            // The CAS failed, so resumeWith stored a value in between.
            result = this.result // reread volatile var
        }
        return when {
            result === ol.a_2.RESUMED -> ol.a_2.COROUTINE_SUSPENDED // already called continuation.resume(...)
            result is jl.s_2 -> throw result.n
            else -> result // either COROUTINE_SUSPENDED or data
        }
    }

    override val context: CoroutineContext
        get() = delegate.context

    override fun resumeWith(result: Any?) {
        while (true) { // lock-free loop
            val cur = this.result // atomic read
            when {
                // Resumed before getResult: the value is kept for getResult to return, and the
                // delegate is not called.
                cur === ol.a_2.UNDECIDED -> if (RESULT_UPDATER.compareAndSet(this, ol.a_2.UNDECIDED, result)
                ) return
                // Marking RESUMED before calling the delegate makes any second resume throw.
                cur === ol.a_2.COROUTINE_SUSPENDED -> if (RESULT_UPDATER.compareAndSet(this, ol.a_2.COROUTINE_SUSPENDED, ol.a_2.RESUMED)
                ) {
                    delegate.resumeWith(result)
                    return
                }
                else -> throw IllegalStateException("Already resumed")
            }
        }
    }

    override fun toString(): String = "SafeContinuation for $delegate"

    override fun e(): pl.d_2? = delegate as? pl.d_2

    companion object {
        /**
         * The string must match the field name "result"; renaming the field breaks the updater.
         */
        private val RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater<SafeContinuation<*>, Any>(
            SafeContinuation::class.java, Any::class.java, "result"
        )
    }
}
