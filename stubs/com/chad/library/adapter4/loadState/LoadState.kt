/*
 * Stand-in for BaseRecyclerViewAdapterHelper 4's LoadState (com.github.CymChad, adapter4; not
 * served): the state a load-state row shows.
 */
package com.chad.library.adapter4.loadState

sealed class LoadState {
    /** No load has run yet: no row. */
    object None : LoadState()

    /** A page is loading. */
    object Loading : LoadState()

    /** No load runs; [endOfPaginationReached] says whether the last page has come. */
    data class NotLoading(val endOfPaginationReached: Boolean) : LoadState()

    /** The last load failed. */
    data class Error(val error: Throwable) : LoadState()
}
