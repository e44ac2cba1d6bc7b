/*
 * ViewPager2 version of the RecyclerView load-more binding. It does the same one-time paging
 * wiring, keyed on the same view tag, but puts the scroll listener on the pager's inner
 * RecyclerView and also sets the current page. getAdapterInitialPosition reads the
 * LoadMoreAdapter's loadState back out for the inverse-binding listeners.
 */
package app.binding.adapter

import androidx.viewpager2.widget.ViewPager2
import app.common.bind.ActionAdapter
import app.common.bind.DiffObservableList
import app.dialog.ZeroArgFunction
import app.flow.ActionDispatcher
import app.paging.LoadMoreAdapter
import app.paging.LoadMoreScrollListener
import app.ui.binding.InputCallback
import app.billing2.findRecyclerView
import ui.binding.FolderLabelState
import ui.binding.ItemListener

// ── ViewPager2 ────────────────────────────────────────────────────────────────

/** 获取 ViewPager2 适配器的 loadState（若不存在则为0） */
fun ViewPager2.getAdapterInitialPosition(): Int {
    // Gives 0 when the pager has no adapter or has an adapter of another type.
    return (adapter as? LoadMoreAdapter)?.loadState ?: 0
}

/** The same, called with the pager as argument (the inverse-binding listeners' form). */
@JvmName("adapterInitialPositionOf")
fun getAdapterInitialPosition(pager: ViewPager2): Int = pager.getAdapterInitialPosition()

/** 绑定 ViewPager2 数据和加载信息 */
fun bindViewPager(
    v: ViewPager2,
    itemBinding: FolderLabelState?,
    items: DiffObservableList<*>?,
    loadMoreHandler: ItemListener?,
    loadMore: ZeroArgFunction?,
    autoLoad: Boolean?,
    loadMoreEnabled: Boolean?,
    showOnError: Boolean?,
    currentItem: Int?,
    loadState: Int?,
    handlerParam: InputCallback?,
) {
    val bindingInfo = requireNotNull(itemBinding) { "itemBinding must not be null" }
    val adapter = (v.adapter as? LoadMoreAdapter) ?: LoadMoreAdapter()
    if (loadMore != null && v.getTag(2131363395) as? LoadMoreScrollListener == null) {
        val paginator = BookmarkEditContractDefaults(loadMore, handlerParam, 1)
        val loadMoreScrollListener = LoadMoreScrollListener(paginator)
        adapter.paginator = ActionAdapter(ActionDispatcher(paginator, 6), 0)
        adapter.autoLoad = autoLoad ?: true
        // Unlike autoLoad, a null loadMoreEnabled or showOnError means false here, whereas
        // bindRecyclerView treats null as true.
        adapter.loadMoreEnabled = loadMoreEnabled == true
        adapter.showOnError = showOnError == true
        // ViewPager2 is not a RecyclerView itself, so the listener goes on the one that
        // findRecyclerView returns.
        v.findRecyclerView().addOnScrollListener(loadMoreScrollListener)
        v.setTag(2131363395, loadMoreScrollListener)
    }
    adapter.bindingInfo = bindingInfo
    adapter.itemBinding = bindingInfo
    adapter.items = items
    adapter.loadMoreHandler = loadMoreHandler
    loadState?.let { adapter.loadState = it }
    if (v.adapter != adapter) {
        v.adapter = adapter
    }
    // The page is set after the adapter is attached and without smooth scrolling, so the pager
    // jumps straight to it.
    currentItem?.let { v.setCurrentItem(it, false) }
}
