/*
 * A singleton coroutine context element registered under ElementKeys.frameClock: lookups and
 * removals act only on that key, fold visits it once, and adding another context goes through
 * ContextFolds.combine.
 */
package app.snapshot

import app.notification.ContextFolds
import keys.ElementKeys
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object ContextElement : CoroutineContext.Element {

    override val key: CoroutineContext.Key<*>
        get() = ElementKeys.frameClock

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        // Any other key yields null, so the unchecked cast only runs when the requested key is
        // frameClock.
        if (key != ElementKeys.frameClock) return null
        @Suppress("UNCHECKED_CAST")
        return this as E
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return ContextFolds.combine(this, context)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key != ElementKeys.frameClock) return this
        return EmptyCoroutineContext
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation.invoke(initial, this)
    }
}
