/*
 * Starts the next page load when a downward scroll brings the last visible position near the end
 * of a LoadMoreAdapter's data items. It reads that position from a linear or staggered grid layout
 * manager. It then switches the adapter to state 2 before calling the listener, so the footer
 * shows before the load begins.
 */
package app.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.adapter.LoadMoreListener

class LoadMoreScrollListener(
    private val loadMoreListener: LoadMoreListener
) : RecyclerView.OnScrollListener() {

    private val visibleThreshold: Int? = null
    private var lastPositions: IntArray? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only downward scrolls are checked, and counts exclude the footer, so a list without data
        // never loads here.
        if (dy <= 0) return
        val adapter = recyclerView.adapter as? LoadMoreAdapter ?: return
        val dc = adapter.getDataItemCount()
        val dataCount = if (dc > 0) dc else 0
        if (dataCount == 0) return
        val layoutManager = recyclerView.layoutManager ?: return
        val lastVisible = try {
            when (layoutManager) {
                is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
                is StaggeredGridLayoutManager -> {
                    val spanCount = layoutManager.spanCount
                    if (spanCount != 0) {
                        // The array is allocated with the span count on first use and reused
                        // afterwards; after sorting, its last entry is the largest position across
                        // spans.
                        val arr = lastPositions ?: IntArray(spanCount).also { lastPositions = it }
                        val positions = layoutManager.findLastVisibleItemPositions(arr)
                        positions.sort()
                        positions[positions.size - 1]
                    } else {
                        0
                    }
                }

                else -> 0
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            // Any failure while reading positions counts as position 0.
            0
        }

        if (layoutManager.childCount > lastVisible) return
        // The threshold falls back to 2, so with 30 data items a load starts once position 28 is
        // visible.
        if (lastVisible >= adapter.getDataItemCount() - (visibleThreshold ?: 2)) {
            val loadState = adapter.loadState
            // Only states 0 and 4 start a load, and setting 2 first keeps later scroll events from
            // starting another while it runs.
            if ((loadState == 0 || loadState == 4) && adapter.autoLoad && loadState != 2) {
                adapter.loadState = 2
                loadMoreListener.onLoadMore()
            }
        }
    }

}
