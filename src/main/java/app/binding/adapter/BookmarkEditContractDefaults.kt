package app.binding.adapter

import app.dialog.ZeroArgFunction
import app.ui.binding.InputCallback

/** The paging call of a bound list (kind 0: RecyclerView, 1: ViewPager2): loading more runs the list's load-more function. */
class BookmarkEditContractDefaults(
    private val loadMore: ZeroArgFunction?,
    private val handlerParam: InputCallback?,
    private val kind: Int
) : LoadMoreListener {
    override fun onLoadMore() {
        loadMore?.invoke()
    }
}
