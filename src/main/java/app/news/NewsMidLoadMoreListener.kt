/*
 * Scroll listener that asks the activity for the next news page while the user scrolls down.
 */
package app.news

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NewsMidLoadMoreListener(
    private val adapter: NewsMidBaseActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = layoutManager.itemCount
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // With 40 rows, reaching visible position 35 calls loadNews(false). isLoading keeps
            // repeated scroll events from starting another load meanwhile.
            if (!adapter.isLoading &&
                lastVisibleItemPosition >= totalItemCount - 5
            ) {
                adapter.loadNews(false)
            }
        }
    }
}
