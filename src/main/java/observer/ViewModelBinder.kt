package observer

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

/**
 * One channel of the app's event bus (app.bus.EventBus), keyed by the event class name. post
 * delivers a value on the main thread to the observers registered before it: a new observer does
 * not get the value posted before it subscribed.
 */
class ViewModelBinder(val key: String) {
    private val data = MutableLiveData<Any?>()
    private val version = AtomicInteger(0)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val wrappers = HashMap<Observer<*>, Observer<Any?>>()

    /** Posts value to the observers, on the main thread. */
    fun post(value: Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            version.incrementAndGet()
            data.value = value
        } else {
            mainHandler.post { post(value) }
        }
    }

    /** Same as post; kept for the callers that publish under this name. */
    fun tryPublish(value: Any?) = post(value)

    private fun <T> wrap(observer: Observer<T>): Observer<Any?> {
        val since = version.get()
        val wrapper = object : Observer<Any?> {
            private var seen = since

            @Suppress("UNCHECKED_CAST")
            override fun onChanged(value: Any?) {
                val now = version.get()
                if (now <= seen) return
                seen = now
                observer.onChanged(value as T)
            }
        }
        synchronized(wrappers) { wrappers[observer] = wrapper }
        return wrapper
    }

    /** Observes while owner is at least started; removed when owner is destroyed. */
    fun <T> observe(owner: LifecycleOwner, observer: Observer<T>) {
        val wrapper = wrap(observer)
        runOnMain {
            data.observe(owner, wrapper)
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) forget(observer, wrapper)
            else owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) forget(observer, wrapper)
            })
        }
    }

    private fun forget(observer: Observer<*>, wrapper: Observer<Any?>) {
        synchronized(wrappers) { if (wrappers[observer] === wrapper) wrappers.remove(observer) }
    }

    fun <T> observeForever(observer: Observer<T>) {
        val wrapper = wrap(observer)
        runOnMain { data.observeForever(wrapper) }
    }

    fun <T> removeObserver(observer: Observer<T>) {
        val wrapper = synchronized(wrappers) { wrappers.remove(observer) } ?: return
        runOnMain { data.removeObserver(wrapper) }
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
