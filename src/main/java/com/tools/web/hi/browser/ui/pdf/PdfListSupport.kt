package com.tools.web.hi.browser.ui.pdf

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.events.ViewEventPredictor
import app.media3.MediaFileScanner
import com.tools.web.hi.browser.ui.base.BaseViewModel
import java.io.Closeable

/**
 * Runs [block] with each value of [data] for as long as [viewModel] lives (the observer is removed
 * when the view model is cleared); the current value, if any, comes first.
 */
fun <T> ViewEventPredictor.Companion.observe(data: LiveData<T>, viewModel: BaseViewModel, block: (T) -> Unit) {
    val observer = Observer<T> { block(it) }
    data.observeForever(observer)
    viewModel.addCloseable(Closeable { data.removeObserver(observer) })
}

/** Whether the app may read the shared storage (the PDF list scans it). */
fun MediaFileScanner.hasStoragePermission(): Boolean = ViewEventPredictor.hasMediaPermission()
