/*
 * On each scroll, refreshes the shared visible range and reports it to the binder, whose mode
 * picks the adapter type and its per-position ad method.
 */
package app.news

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Tracks the first and last visible positions and hands every visible position to the binder's adapter.
 */
class VisibleRangeScrollListener(private val state: VisibleRangeState) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // With a layout manager that is not linear, the stored positions stay unchanged and the
        // previous range is reused.
        val lm = recyclerView.layoutManager as? LinearLayoutManager
        lm?.let {
            state.firstVisible = it.findFirstVisibleItemPosition()
            state.lastVisible = it.findLastVisibleItemPosition()
        }
        val visible = state.firstVisible..state.lastVisible
        // The state's callback must be a NewsRecyclerBinder, or this cast throws on every scroll.
        val scrollCb = state.callback as NewsRecyclerBinder
        scrollCb.let {
            when (it.mode) {
                0 -> {
                    // For example, first 3 and last 5 pass [3, 4, 5] to the callback, then call
                    // exposeAd for 3, 4 and 5.
                    it.callback?.invoke(visible.toList())
                    val adapter = it.adapter as NewsFeedAdapter
                    visible.forEach { p -> adapter.exposeAd(p, it.recycler) }
                }
                else -> {
                    it.callback?.invoke(visible.toList())
                    val adapter = it.adapter as NewsAdapter
                    visible.forEach { p -> adapter.showNativeAd(p, it.recycler) }
                }
            }
        }
    }
}
