package app.common.bind

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and Snackbar messages.
 * <p>
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue().
 *
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
open class SingleLiveEvent<T> : NullableLiveData<T> {

    /**
     * This is true from setValue until the first delivery, and is cleared by whichever wrapper
     * delivers.
     */
    val pending = AtomicBoolean(false)

    /**
     * Each caller's observer maps to its wrapper, since LiveData only holds the wrappers.
     */
    val observerWrappers: MutableMap<Observer<in T?>, ObserverWrapper<T>> = mutableMapOf()

    constructor() : super()
    constructor(value: T?) : super(value)

    @MainThread
    final override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        super.observe(owner, ObserverWrapper(this, observer))
    }

    @MainThread
    final override fun observeForever(observer: Observer<in T?>) {
        super.observeForever(ObserverWrapper(this, observer))
    }

    @MainThread
    final override fun removeObserver(observer: Observer<in T?>) {
        // A caller's observer is resolved to its wrapper. Anything not in the map, such as a
        // wrapper passed by close(), is removed as given.
        observerWrappers.remove(observer)?.let {
            super.removeObserver(it)
        } ?: kotlin.run {
            observerWrappers.values.removeAll { it === observer }
            super.removeObserver(observer)
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is set before super.setValue, because delivery inside that call checks and
        // clears it.
        pending.set(true)
        super.setValue(value)
    }

}
