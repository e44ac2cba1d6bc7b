package app.news

import app.core2.News
import com.tools.web.hi.browser.ui.news.NewsItemFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.HistoryRecorder

/**
 * Refreshes the read state of the news items and redraws the rows that changed.
 */
internal class NewsItemSyncCoroutine(
    val fragment: NewsItemFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Adapter positions whose read state changed
        val checkedIds = ArrayList<Int>()

        // The index is used as the adapter position, so the items list must match the adapter
        // order.
        fragment.adapter.items.forEachIndexed { count, item ->
            if (item is News) {
                val isSaved = HistoryRecorder.isRecorded(item.newsId)

                // If the saved state changed, update the UI
                if (item.isRead != isSaved) {
                    // The flag is changed in place on the caller's dispatcher; only the redraw
                    // moves to Main.
                    item.isRead = isSaved
                    checkedIds.add(count)
                }
            }
        }

        // Only changed rows are redrawn, and nothing is posted when no state changed.
        if (checkedIds.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                for (position in checkedIds) {
                    fragment.adapter.notifyItemChanged(position)
                }
            }
        }
    }
}
