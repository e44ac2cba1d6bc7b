/*
 * Shows load progress in one trailing row with four child views. Click handlers are attached when
 * the row is created. Each bind then makes visible at most one child, the one matching the current
 * load state, and hides the rest.
 */
package app.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.tools.web.hi.browser.R

/**
 * The today-in-history list's trailing row (ProviderSupplier puts it after the list): loading, a
 * failed page with its retry (ClickHandler 0), the end of the list, or a tap to load the next page
 * (ClickHandler 1).
 */
class NewsLoadMoreAdapter : TrailingLoadStateAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_news_load_more, parent, false)
        // Attached once at creation rather than on every bind, so a recycled row keeps a single
        // listener on each of these views.
        view.findViewById<View>(R.id.news_load_more_fail).setOnClickListener(ClickHandler(this, 0))
        view.findViewById<View>(R.id.news_load_more_complete).setOnClickListener(ClickHandler(this, 1))
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        val view = holder.itemView
        // True only for NotLoading with more pages to come. NotLoading(false) shows the
        // load-next-page view, and NotLoading(true) shows the end view.
        val more = loadState is LoadState.NotLoading && !loadState.endOfPaginationReached
        view.findViewById<View>(R.id.news_load_more_loading).visibility = shown(loadState is LoadState.Loading)
        view.findViewById<View>(R.id.news_load_more_fail).visibility = shown(loadState is LoadState.Error)
        view.findViewById<View>(R.id.news_load_more_end).visibility = shown(loadState is LoadState.NotLoading && !more)
        view.findViewById<View>(R.id.news_load_more_complete).visibility = shown(more)
    }

    /**
     * GONE rather than INVISIBLE, so hidden children take no space in the row.
     */
    private fun shown(show: Boolean) = if (show) View.VISIBLE else View.GONE
}
