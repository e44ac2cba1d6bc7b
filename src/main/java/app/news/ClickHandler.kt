package app.news

import android.view.View
import app.state.PageState
import com.tools.web.hi.browser.ui.news.ToadyHistoryVM

class ClickHandler(private val owner: NewsFeedAdapter, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Loading state is set even when headerHolder is null and no refresh runs.
                owner.handleSelection(PageState.LOADING)
                owner.headerHolder?.let { (it.host.viewModel as ToadyHistoryVM).refresh() }
            }
            else -> {
                owner.reloadAll()
            }
        }
    }
}
