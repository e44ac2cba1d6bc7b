/*
 * Scrolls the history list back to the top when the floating button is tapped.
 */
package app.news

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

class ScrollToTopAction(private val fragment: HistoryFragment) : (View) -> Unit {
    override fun invoke(fab: View) {
        // Far down the list, at position 40 for example, the list first jumps to 3 so the animated
        // scroll covers only three rows.
        if ((fragment.binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() >= 3) {
            fragment.binding.recyclerView
                .scrollToPosition(3)
        }
        fragment.binding.recyclerView.smoothScrollToPosition(0)
    }
}
