package app.browser.listeners

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HistoryFragmentBinding
import com.tools.web.hi.browser.ui.history.HistoryActivity
import ep.ViewUtils

/**
 * When the user starts dragging the history list while the search field has focus, the keyboard
 * is hidden and the field loses focus (once per focus; the activity's hasScrolled notes it).
 */
class HistoryScrollListener(
    @JvmField val activity: HistoryActivity,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
        super.onScrollStateChanged(recyclerView, i)
        if (i != RecyclerView.SCROLL_STATE_DRAGGING) return
        val input = (activity.binding ?: return) as HistoryFragmentBinding
        val field = input.searchInput
        if (field.hasFocus()) {
            ViewUtils.hideKeyboard(field)
            field.clearFocus()
            activity.hasScrolled = true
        }
    }
}
