/*
 * Joins a data-binding list-change callback, a Closeable and a LiveData Observer in one base type,
 * so one object can be registered with both an ObservableList and a LiveData. The four range
 * callbacks and close are final here, so a subclass supplies only the two onChanged methods: the
 * whole-list one from OnListChangedCallback and the value one from Observer.
 */
package app.common.bind

import androidx.databinding.ObservableList
import androidx.lifecycle.Observer
import java.io.Closeable

abstract class AbstractObserver : ObservableList.OnListChangedCallback<ObservableList<Any>>(),
    Closeable, Observer<Any> {

    final override fun onItemRangeChanged(
        sender: ObservableList<Any>,
        positionStart: Int,
        itemCount: Int
    ) {
        throw NullPointerException()
    }

    final override fun onItemRangeInserted(
        sender: ObservableList<Any>,
        positionStart: Int,
        itemCount: Int
    ) {
        throw NullPointerException()
    }

    final override fun onItemRangeMoved(
        sender: ObservableList<Any>,
        fromPosition: Int,
        toPosition: Int,
        itemCount: Int
    ) {
        throw NullPointerException()
    }

    final override fun onItemRangeRemoved(
        sender: ObservableList<Any>,
        positionStart: Int,
        itemCount: Int
    ) {
        throw NullPointerException()
    }

    final override fun close() {
        throw NullPointerException()
    }
}
