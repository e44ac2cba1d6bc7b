/*
 * Sits between a SingleLiveEvent and a caller's observer, delivering a value only if this wrapper
 * clears the pending flag that setValue raised. init records the wrapper under the caller's
 * observer so removal by that observer can find it.
 */
package app.common.bind

import androidx.lifecycle.Observer
import java.io.Closeable

class ObserverWrapper<T>(
    private val liveData: SingleLiveEvent<T>,
    private val observer: Observer<in T?>
) : Observer<T?>, Closeable {

    private val singleEvent = true

    init {
        liveData.observerWrappers[observer] = this
    }

    override fun onChanged(value: T?) {
        if (!singleEvent || liveData.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }

    override fun close() {
        liveData.removeObserver(this)
    }
}
