/*
 * Scrolls the history detail list to the top when the fab is tapped.
 */
package app.news

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.MainFabBinding

internal class ScrollToTopClick(
    private val fragment: HistoryDetailActivity,
) : Function1<View, Unit> {

    override fun invoke(p: View) {
        val layoutManager = (fragment.binding as MainFabBinding).recyclerView.layoutManager as LinearLayoutManager
        // From row 3 or further down, it first jumps to row 3, so the smooth scroll only animates
        // a short distance.
        if (layoutManager.findFirstVisibleItemPosition() >= 3) {
            (fragment.binding as MainFabBinding).recyclerView.scrollToPosition(3)
        }
        (fragment.binding as MainFabBinding).recyclerView.smoothScrollToPosition(0)
    }
}
