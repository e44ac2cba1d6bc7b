package observers

import androidx.lifecycle.Observer

/**
 * A LiveData observer handing each value to a callback: a (value) -> ... callback gets the value,
 * a () -> ... callback is just run. kind tells the call sites apart and changes nothing.
 */
class ObserverAdapter(@JvmField val kind: Int, @JvmField val callback: Function<*>) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (val c = callback) {
            is Function1<*, *> -> (c as Function1<Any?, Any?>).invoke(value)
            is Function0<*> -> c.invoke()
        }
    }
}
