package adapter

import androidx.recyclerview.widget.RecyclerView
import app.common.bind.DiffObservableList
import app.download2.ListenerHolder
import listbinding.ChatItemBinder
import listbinding.HolderFactory
import ui.binding.FolderLabelState
import ui.binding.ItemListener

/**
 * A chat list bound by the AI chat binding: its row binder (layout and variable per row) and
 * holder factory are handed to the project's bound-list adapter (app.binding.adapter.bindRecyclerView).
 */
object RecyclerViewBindingAdapter {
    @JvmStatic
    fun bindRecyclerView(
        view: RecyclerView,
        itemBinding: ChatItemBinder?,
        items: DiffObservableList<*>?,
        holderFactory: HolderFactory?,
        itemIds: Any?,
        diffConfig: Any?,
        loadMore: Any?,
        loadState: Any?,
        extra: Any?,
        extra2: Any?,
    ) {
        val binder = requireNotNull(itemBinding) { "itemBinding must not be null" }
        val rows = FolderLabelState(ListenerHolder({ state: Any?, _: Any?, item: Any? ->
            (state as FolderLabelState).variableId = binder.callback.variableId
            state.layoutRes = binder.layoutRes(item)
        }, 0))
        val holders = holderFactory?.let { factory -> ItemListener { binding -> factory.create(binding) } }
        app.binding.adapter.bindRecyclerView(view, rows, items, holders, null, null, null, null, null, null)
    }
}
