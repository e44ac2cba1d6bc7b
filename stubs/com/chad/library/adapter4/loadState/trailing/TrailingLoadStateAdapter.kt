/*
 * Stand-in for BaseRecyclerViewAdapterHelper 4's TrailingLoadStateAdapter (com.github.CymChad,
 * adapter4; not served): the one-row adapter after a list ("load more"). It shows its row while a
 * page loads, after a failed load, while more pages follow and (isLoadEndDisplay) at the end; when
 * the row comes into view while more pages follow it loads the next one through its listener.
 */
package com.chad.library.adapter4.loadState.trailing

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.loadState.LoadState

abstract class TrailingLoadStateAdapter<VH : RecyclerView.ViewHolder>(var isLoadEndDisplay: Boolean = true) :
    RecyclerView.Adapter<VH>() {

    /** Told to load the next page (the library's OnTrailingListener). */
    @JvmField
    var listener: OnTrailingListener? = null

    private var recyclerView: RecyclerView? = null

    var loadState: LoadState = LoadState.None
        set(value) {
            if (field == value) return
            val shown = displayLoadStateAsItem(field)
            val show = displayLoadStateAsItem(value)
            field = value
            when {
                shown && !show -> notifyItemRemoved(0)
                !shown && show -> notifyItemInserted(0)
                shown && show -> notifyItemChanged(0)
            }
        }

    fun displayLoadStateAsItem(loadState: LoadState): Boolean =
        loadState is LoadState.Loading || loadState is LoadState.Error ||
            (loadState is LoadState.NotLoading && (!loadState.endOfPaginationReached || isLoadEndDisplay))

    abstract fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VH

    abstract fun onBindViewHolder(holder: VH, loadState: LoadState)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateViewHolder(parent, loadState)

    final override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, loadState)

    final override fun getItemCount(): Int = if (displayLoadStateAsItem(loadState)) 1 else 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /** The row came into view: while more pages follow, the next one loads (after the layout pass). */
    override fun onViewAttachedToWindow(holder: VH) {
        val state = loadState
        if (state is LoadState.NotLoading && !state.endOfPaginationReached) {
            recyclerView?.post { if (loadState == state) invokeLoadMore() }
        }
    }

    /** Shows the loading row and asks the listener for the next page. */
    fun invokeLoadMore() {
        loadState = LoadState.Loading
        listener?.onLoad()
    }

    interface OnTrailingListener {
        fun onLoad()
    }
}
