/*
 * Shows or hides the history screen's floating button when the list stops scrolling, unless the
 * owner asks to skip.
 */
package app.news

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FabScrollListener(
    private val owner: HistoryFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recycler: RecyclerView, state: Int) {
        super.onScrollStateChanged(recycler, state)
        if (owner.shouldSkipScroll()) return
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager =
                recycler.layoutManager as LinearLayoutManager
            val fab = HistoryFragment.getBinding(owner).fab
            val firstVisible =
                layoutManager.findFirstCompletelyVisibleItemPosition()
            // Example: a first fully visible row of 3 shows the button, and row 2 hides it. The
            // value -1, returned when no row is fully visible, also hides it.
            if (firstVisible > 2) {
                // The fade-in starts only when the button is not already visible, so repeated idle
                // events do not restart it.
                if (fab.visibility != View.VISIBLE) {
                    fab.visibility = View.VISIBLE
                    fab.alpha = 0f
                    fab.animate().setDuration(300).alpha(1f).start()
                }
            } else {
                fab.visibility = View.GONE
            }
        }
    }
}
