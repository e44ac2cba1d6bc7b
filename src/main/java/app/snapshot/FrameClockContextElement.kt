/*
 * A singleton element keyed by ElementKeys.frameClock, with get, minusKey, fold and plus behaving
 * as in ContextElement. Its init block first reads DispatcherRegistry.dispatcher and then runs
 * ChoreographerLoader through CoroutineLauncher.launchBlocking on the provider's dispatcher
 * context.
 */
package app.snapshot

import android.view.Choreographer
import app.notification.ContextFolds
import xl.CoroutineLauncher
import dispatch.DispatcherRegistry
import dispatcher.ContextDispatcher
import keys.ElementKeys
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import provider.DispatcherProvider

object FrameClockContextElement : CoroutineContext.Element {

    init {
        // Loads the dispatcher registry first, then fetches the Choreographer blocking on the dispatcher's context.
        DispatcherRegistry.dispatcher
        // The init block runs on the object's first access. If the provider's dispatcher is not a
        // ContextDispatcher, or the result is not a Choreographer, the cast throws and the object
        // fails to initialize.
        val choreographer = CoroutineLauncher.launchBlocking(
            (DispatcherProvider.dispatcher as ContextDispatcher).context,
            ChoreographerLoader(null)
        ) as Choreographer
    }

    override val key: CoroutineContext.Key<*>
        get() = ElementKeys.frameClock

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        if (key != ElementKeys.frameClock) return null
        @Suppress("UNCHECKED_CAST")
        return this as E
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return ContextFolds.combine(this, context)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return if (key != ElementKeys.frameClock) this else EmptyCoroutineContext
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation.invoke(initial, this)
    }
}
