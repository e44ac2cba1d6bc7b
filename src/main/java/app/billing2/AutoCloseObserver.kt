/*
 * Subscribes itself to the LiveData forever on construction and relays each value to the wrapped
 * observer until close or unsubscribe removes it.
 */
package app.billing2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.io.Closeable

class AutoCloseObserver(
    val observable: LiveData<Any?>,
    val observer: Observer<Any?>,
) : Observer<Any?>, Closeable {

    init {
        observable.observeForever(this)
    }

    override fun onChanged(value: Any?) {
        observer.onChanged(value)
    }

    override fun close() {
        unsubscribe()
    }

    fun unsubscribe() {
        observable.removeObserver(this)
    }
}
