/*
 * A () -> Any chosen by kind. Kind 0 reloads the feed through loadNews(false) and returns Unit.
 * Any other kind builds and returns a NewsAdapter that is wired back to the same activity.
 */
package app.news

import app.callback.DispatchCallback
import app.ui.dispatch.ActionHandler

class NewsScreenAction(private val activity: NewsMidBaseActivity,
                       private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                activity.loadNews(false)
                Unit
            }
            else -> {
                // The adapter starts empty. Refresh reuses a kind 0 NewsScreenAction, so a refresh
                // calls loadNews(false). Item clicks and ad clicks go to NewsScreenHandler kinds 0
                // and 1. Scrolling reaches kind 2 through NewsRecyclerBinder and the
                // VisibleRangeScrollListener added to the activity's RecyclerView.
                val adapter = NewsAdapter(activity, ArrayList())
                adapter.onRefresh = NewsScreenAction(activity, 0)
                adapter.onItemClick = NewsScreenHandler(activity, 0)
                adapter.onLoadMore = ActionHandler(22, activity, adapter)
                adapter.onAdClick = NewsScreenHandler(activity, 1)
                val scroller = activity.getBinding().recyclerView
                val mids = NewsScreenHandler(activity, 2)
                val coroutineJob = NewsRecyclerBinder(mids, adapter, scroller, 1)
                val state = VisibleRangeState(coroutineJob)
                scroller.addOnScrollListener(VisibleRangeScrollListener(state))
                adapter.dispatchCallback = DispatchCallback(2, adapter, activity)
                return adapter
            }
        }
    }
}
