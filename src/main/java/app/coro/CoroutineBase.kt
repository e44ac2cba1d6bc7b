/*
 * Holds a continuation's coroutine context, taken from the completion or passed in explicitly,
 * plus a cached intercepted continuation that releaseIntercepted hands back and then replaces with
 * BaseAdapter.
 */
package app.coro

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor

abstract class CoroutineBase : BaseContinuation {
    constructor(completion: Continuation<Any?>?) : super(completion) {
        this._context = completion?.context
    }
    /**
     * Used when the context must differ from the completion's; a null here makes the context
     * getter throw.
     */
    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        this._context = context
    }

    @Transient
    var intercepted: Continuation<Any?>? = null
    val _context: CoroutineContext?

    override val context: CoroutineContext
        get() = _context!!

    override fun releaseIntercepted() {
        val h = intercepted
        // Skipped when nothing was intercepted or the interceptor returned this same object.
        if (h != null && h !== this) {
            context[ContinuationInterceptor]!!
            // Wait until no one claims the reusable continuation, then detach it from its parent
            val dispatched = h as uo.h_2
            while (uo.h_2.A.get(dispatched) === h9.i_2.f) {
            }
            val reusable = uo.h_2.A.get(dispatched)
            val cancellable = if (reusable is po.h_2) reusable else null
            cancellable?.q()
        }
        intercepted = BaseAdapter
    }
}
