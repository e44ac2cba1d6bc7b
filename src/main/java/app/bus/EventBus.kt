package app.bus

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import observer.ViewModelBinder
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's event bus: one ViewModelBinder channel per key (the event class name), made on first
 * use. The other names callers give it (channel, of, with, ...) return the same channel.
 */
object EventBus {
    private val channels = ConcurrentHashMap<String, ViewModelBinder>()

    @JvmStatic
    fun get(key: String): ViewModelBinder = channels.getOrPut(key) { ViewModelBinder(key) }

    @JvmStatic
    fun channel(key: String): ViewModelBinder = get(key)

    /** channel<T>(key): the type argument only documents the event type. */
    @JvmStatic
    fun <T> channel(key: String, vararg none: T): ViewModelBinder = get(key)

    @JvmStatic
    fun of(key: String): ViewModelBinder = get(key)

    @JvmStatic
    fun onlyFor(key: String): ViewModelBinder = get(key)

    @JvmStatic
    fun with(key: String): ViewModelBinder = get(key)

    /** androidx's lifecycleScope of owner. */
    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun forFragment(owner: LifecycleOwner): LifecycleCoroutineScope = scopeOf(owner)
}
