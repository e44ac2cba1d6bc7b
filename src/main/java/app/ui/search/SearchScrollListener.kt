package app.ui.search

import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.ui.search.SearchActivity

/** Dragging the result list hides the keyboard, so the whole list can be seen. */
class SearchScrollListener(private val activity: SearchActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            SearchActivity.viewModelOf(activity).scrollPosition.setValue(newState)
        }
    }
}
