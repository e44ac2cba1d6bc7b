/*
 * Watches the history detail list and, whenever scrolling stops, shows or hides the scroll-to-top
 * fab depending on which row is first fully visible.
 */
package app.news

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MainFabBinding

internal class HistoryDetailFabScrollListener(
    private val fragment: HistoryDetailActivity,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (fragment.isActivityDestroyed()) return
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val fab = (fragment.binding as MainFabBinding).fab
        // Row 3 or later fades the fab in over 300 ms, and only when it is hidden, so repeated
        // stops don't restart the fade; rows 0 to 2, or -1 when no row is fully visible, hide it.
        if (first > 2) {
            if (fab.visibility != View.VISIBLE) {
                fab.visibility = View.VISIBLE
                fab.alpha = 0f
                fab.animate().setDuration(300L).alpha(1f).start()
            }
        } else {
            fab.visibility = View.GONE
        }
    }
}
