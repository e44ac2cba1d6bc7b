package app.news

import android.view.View
import com.chad.library.adapter4.loadState.LoadState as PageState
import com.tools.web.hi.browser.ui.news.ToadyHistoryVM

class ClickHandler(private val owner: NewsLoadMoreAdapter, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Loading state is set even when the listener is null and no refresh runs.
                owner.loadState = PageState.Loading
                (owner.listener as ItemHolder?)?.let { (it.fragment.viewModel as ToadyHistoryVM).refresh() }
            }
            else -> {
                owner.invokeLoadMore()
            }
        }
    }
}
