package app.binding.adapter

import androidx.recyclerview.widget.RecyclerView
import app.common.bind.DiffObservableList
import app.dialog.ZeroArgFunction
import app.ui.binding.InputCallback
import ui.binding.FolderLabelState
import ui.binding.ItemListener

/** [bindRecyclerView] called on the RecyclerView (the form SearchFragmentBinding uses). */
fun RecyclerView.bindRecyclerView(
    itemBinding: FolderLabelState?,
    items: DiffObservableList<*>?,
    loadMoreHandler: ItemListener?,
    loadMore: ZeroArgFunction?,
    autoLoad: Boolean?,
    loadMoreEnabled: Boolean?,
    showOnError: Boolean?,
    loadState: Int?,
    handlerParam: InputCallback?,
) = bindRecyclerView(this, itemBinding, items, loadMoreHandler, loadMore, autoLoad, loadMoreEnabled, showOnError, loadState, handlerParam)
