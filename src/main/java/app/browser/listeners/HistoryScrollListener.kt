package app.browser.listeners

import androidx.recyclerview.widget.RecyclerView
import app.base.AppUtils
import app.ui.binding.HistoryFragmentBinding
import com.tools.web.hi.browser.ui.history.HistoryActivity

/**
 * On a scroll-state change, passes the history search input to
 * [AppUtils.probeNotificationLayout] once while the activity's flag is set,
 * then clears the flag.
 */
class HistoryScrollListener(
    @JvmField val activity: HistoryActivity,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
        super.onScrollStateChanged(recyclerView, i)
        val activity = this.activity
        // The probe runs once per focus: the flag is cleared right after, so later scroll changes
        // skip it until the activity sets it again.
        if (activity.searchFocused) {
            AppUtils.probeNotificationLayout(
                (activity.binding!! as HistoryFragmentBinding).searchInput)
            activity.searchFocused = false
        }
    }
}
