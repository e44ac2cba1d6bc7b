/*
 * Stand-in for BaseRecyclerViewAdapterHelper 4's QuickAdapterHelper and its Builder
 * (com.github.CymChad, adapter4; not served): the list's adapter followed by a trailing load-state
 * adapter in one ConcatAdapter, which the recycler view shows; trailingLoadState is the row's state.
 */
package com.chad.library.adapter4

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

class QuickAdapterHelper(
    contentAdapter: RecyclerView.Adapter<*>,
    val trailingLoadStateAdapter: TrailingLoadStateAdapter<*>?,
    config: ConcatAdapter.Config,
) {
    @JvmField
    val adapter = ConcatAdapter(config)

    init {
        adapter.addAdapter(contentAdapter)
        trailingLoadStateAdapter?.let { adapter.addAdapter(it) }
    }

    var trailingLoadState: LoadState
        get() = trailingLoadStateAdapter?.loadState ?: LoadState.None
        set(value) {
            trailingLoadStateAdapter?.loadState = value
        }

    /** Holds the list's adapter and the ConcatAdapter's config (the app reads them as adapter and config). */
    class Builder(@JvmField val adapter: RecyclerView.Adapter<*>) {
        @JvmField
        var config: ConcatAdapter.Config = ConcatAdapter.Config.DEFAULT
    }
}
