package app.common.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

/**
 * Hands each value of this LiveData to [block] for as long as the view model [owner] lives (the
 * observer is taken off when the view model is cleared).
 */
fun <T> LiveData<T>.observeEvent(owner: ViewModel, block: (T) -> Unit) {
    val observer = Observer<T> { block(it) }
    observeForever(observer)
    owner.addCloseable(java.io.Closeable { removeObserver(observer) })
}
