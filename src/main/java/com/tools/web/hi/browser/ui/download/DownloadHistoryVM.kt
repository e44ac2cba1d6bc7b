/*
 * Holds the download history list state and starts loading it on the view model's coroutine scope.
 */
package com.tools.web.hi.browser.ui.download

import androidx.lifecycle.LifecycleOwner
import app.common.bind.DiffObservableList
import app.download2.ListenerHolder
import kotlinx.coroutines.launch
import com.bumptech.glide.c_2
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.snapshot.ItemBinderLambda
import listener.HistoryLoader
import source.AdSource
import ui.binding.FolderLabelState

class DownloadHistoryVM : BaseViewModel() {

    val adapter = DiffObservableList<Any>(AdSource())

    val dataSource = FolderLabelState(ListenerHolder(ItemBinderLambda.rowBinderC, 5))

    /**
     * Intentionally empty; loading starts through loadHistory.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    /**
     * Each call launches a new HistoryLoader coroutine on scope and returns its Job.
     */
    fun loadHistory() = scope.launch(block = HistoryLoader(this, null))
}
