/*
 * Binding adapters that put a LoadMoreAdapter on a RecyclerView and set its layout manager, span
 * lookup and decoration. bindRecyclerView reuses the view's LoadMoreAdapter or creates one. It
 * wires load-more paging once per view, then refreshes the item binding, items, handler and load
 * state on every call. The scroll listener stored in a view tag marks that paging is already
 * wired. bindItems only reorders its arguments.
 */
package app.binding.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.bind.ActionAdapter
import app.common.bind.DiffObservableList
import app.dialog.ZeroArgFunction
import app.flow.ActionDispatcher
import app.paging.LoadMoreAdapter
import app.paging.LoadMoreScrollListener
import app.ui.binding.InputCallback
import ui.binding.FolderLabelState
import ui.binding.ItemListener

// ── RecyclerView ──────────────────────────────────────────────────────────────

/** 绑定 RecyclerView 数据和加载信息 */
fun bindRecyclerView(
    v: RecyclerView,
    itemBinding: FolderLabelState?,
    items: DiffObservableList<*>?,
    loadMoreHandler: ItemListener?,
    loadMore: ZeroArgFunction?,
    autoLoad: Boolean?,
    loadMoreEnabled: Boolean?,
    showOnError: Boolean?,
    loadState: Int?,
    handlerParam: InputCallback?,
) {
    // A null itemBinding throws IllegalArgumentException with this message.
    val bindingInfo = requireNotNull(itemBinding) { "itemBinding must not be null" }
    val adapter = (v.adapter as? LoadMoreAdapter) ?: LoadMoreAdapter()
    // Paging is wired only on the first bind that supplies loadMore. Later binds find the tagged
    // listener and skip this block, so autoLoad and the other flags keep their first values.
    if (loadMore != null && v.getTag(2131363395) as? LoadMoreScrollListener == null) {
        // One paginator object drives both the scroll listener and the adapter's dispatcher.
        val paginator = BookmarkEditContractDefaults(loadMore, handlerParam, 0)
        val loadMoreScrollListener = LoadMoreScrollListener(paginator)
        adapter.paginator = ActionAdapter(ActionDispatcher(paginator, 5), 0)
        // Here a null flag defaults to true.
        adapter.autoLoad = autoLoad ?: true
        adapter.loadMoreEnabled = loadMoreEnabled ?: true
        adapter.showOnError = showOnError ?: true
        v.addOnScrollListener(loadMoreScrollListener)
        v.setTag(2131363395, loadMoreScrollListener)
    }
    adapter.bindingInfo = bindingInfo
    adapter.itemBinding = bindingInfo
    adapter.items = items
    adapter.loadMoreHandler = loadMoreHandler
    // A null loadState leaves the adapter's current value unchanged.
    loadState?.let { adapter.loadState = it }
    // Reassigning the same adapter would make RecyclerView throw away and rebuild its views, so it
    // is set only when it differs.
    if (v.adapter != adapter) {
        v.adapter = adapter
    }
}

/** [bindRecyclerView] with the holder factory first, the order PdfFileListBindingImpl passes them in. */
fun bindItems(
    v: RecyclerView,
    loadMoreHandler: ItemListener?,
    items: DiffObservableList<*>?,
    itemBinding: FolderLabelState?,
    loadMore: ZeroArgFunction?,
    autoLoad: Boolean?,
    loadMoreEnabled: Boolean?,
    showOnError: Boolean?,
    loadState: Int?,
    handlerParam: InputCallback?,
) = bindRecyclerView(v, itemBinding, items, loadMoreHandler, loadMore, autoLoad, loadMoreEnabled, showOnError, loadState, handlerParam)

/** 设置 RecyclerView 布局管理器、间隔符与网格间隔换算 */
fun setLayoutAndDecorations(
    v: RecyclerView,
    layoutManager: RecyclerView.LayoutManager?,
    spanSizeLookup: GridLayoutManager.SpanSizeLookup?,
    itemDecoration: RecyclerView.ItemDecoration?
) {
    // Any exception thrown here is swallowed, so the setup may be left only partly applied.
    runCatching {
        if (layoutManager != null) {
            v.layoutManager = layoutManager
            // The span lookup is applied only with a GridLayoutManager, and the lookup and
            // decoration are both skipped when no layout manager is given.
            if (spanSizeLookup != null && layoutManager is GridLayoutManager) {
                layoutManager.spanSizeLookup = spanSizeLookup
            }
            itemDecoration?.let(v::addItemDecoration)
        }
    }
}
