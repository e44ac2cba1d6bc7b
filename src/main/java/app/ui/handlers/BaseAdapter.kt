package app.ui.handlers

import kotlin.jvm.functions.Function1
import java.util.ArrayList
import observer.ObserverRegistry

class BaseAdapter : AdRequestBuilder() {

    // A single registered observer is used directly; several are combined into one callback
    val handler: Function1<Any?, Any?>? = synchronized(ObserverRegistry.lock) {
        // Copies registrations under the lock; null when none. singleOrNull gives null for
        // several, which get wrapped.
        val list = if (ObserverRegistry.observers.isNotEmpty()) {
            ArrayList(ObserverRegistry.observers)
        } else {
            null
        }

        list?.let {
            it.singleOrNull() as Function1<Any?, Any?>?
                ?: ViewCallback(it, 0)
        }
    }
}
