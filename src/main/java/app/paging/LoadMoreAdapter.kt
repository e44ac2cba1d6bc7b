/*
 * Extends the binding adapter with a load-more footer that takes the last position whenever the
 * load state calls for it. Setting loadState decides whether the footer appears, changes or
 * disappears, and sends the matching insert, change or remove notice. getItemCount, getItemId and
 * getItemViewType then count and type the footer on top of the data items. The footer is bound
 * through bind with footerItem as its data, and footerItem's live value follows every state
 * change. Each bound holder gets its own lifecycle registry, started on bind and destroyed on
 * recycle, and the last holder bound becomes the lifecycle owner for later bindings.
 */
package app.paging

import com.tools.web.hi.browser.R
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.bind.ActionAdapter
import app.dialog.ZeroArgFunction
import app.flow.ActionDispatcher
import app.lifecycle2.BindingViewHolder
import app.shortvideo.ui.ShortTitleItem as LifecycleItem
import app.lifecycle2.Listener
import app.shortvideo.ui.ShortTitleItem
import ui.binding.BindingRecyclerAdapter
import ui.binding.FolderLabelState
import ui.binding.ItemListener

/*
 *类的介绍：
 *    增加触底加载更多（列表末尾按加载状态显示页脚条目）
 */
class LoadMoreAdapter : BindingRecyclerAdapter() {
    /**
     * Each new value is compared with the old one through isFooterVisible before the field
     * changes. Positions for removals come from the old count, and positions for insertions from
     * the new count.
     */
    var loadState: Int = 0
        set(value) {
            if (field != value) {
                footerItem.retryDelegate.setValue(value)
                // With load-more off the footer never shows, so the value is only stored and no
                // notice is sent.
                if (!loadMoreEnabled) {
                    field = value
                    return
                }

                when (value) {
                    // With showOnError on, going from 2 keeps the footer and changes it in place,
                    // while going from 0 inserts it at the new last index. With showOnError off, a
                    // shown footer is removed.
                    3 -> {
                        if (isFooterVisible() && showOnError) {
                            field = value
                            notifyItemChanged(itemCount - 1)
                        } else if (!isFooterVisible() && showOnError) {
                            field = value
                            notifyItemInserted(itemCount - 1)
                        } else if (isFooterVisible()) {
                            val position = itemCount - 1
                            field = value
                            notifyItemRemoved(position)
                        }
                    }
                    0 -> {
                        // State 0 hides the footer, so nothing is sent if it was already hidden.
                        if (isFooterVisible()) {
                            // position of the footer before it disappears
                            val position = itemCount - 1
                            field = value
                            notifyItemRemoved(position)
                        }
                    }
                    else -> {
                        // Notifying a shown footer is posted rather than done now. For example,
                        // LoadMoreScrollListener sets 2 from inside onScrolled. FooterNotifier
                        // reads itemCount when it runs.
                        var wasFooterVisible = isFooterVisible()
                        // Example: with 10 data items, going from 0 to 2 shows the footer, so
                        // itemCount becomes 11 and an insert for position 10 is posted. A value
                        // other than 2 or 4 hides the footer, and a shown footer is removed at its
                        // old index.
                        val position = itemCount - 1
                        field = value
                        if (!isFooterVisible()) {
                            if (wasFooterVisible) {
                                notifyItemRemoved(position)
                            }
                        } else if (wasFooterVisible) {
                            recyclerView?.post(FooterNotifier(this, 0))
                        } else {
                            recyclerView?.post(FooterNotifier(this, 1))
                        }
                    }
                }
            }
            field = value
        }
    var paginator: ZeroArgFunction? = null
    /**
     * Replaced by each BindingViewHolder bound in onBindViewHolder and applied to bindings in
     * bind.
     */
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * Must be set before anything goes through bind; variableId picks the layout variable and
     * resId names the layout in the error message.
     */
    var bindingInfo: FolderLabelState? = null
    /**
     * When false, scrolling near the end never starts a load by itself.
     */
    var autoLoad: Boolean = true
    var loadMoreEnabled: Boolean = true
    var loadMoreHandler: ItemListener? = null
    var showOnError: Boolean = true
    val footerItem: RetryHolder = RetryHolder(ActionAdapter(ActionDispatcher(this, 7), 0))

    /**
     * Puts data into the variable named by bindingInfo and runs pending bindings at once; a
     * variableId of 0 leaves the binding untouched. A false return from setVariable means the
     * layout lacks that variable, which throws with the layout's resource name and the variable's
     * name.
     */
    override fun bind(binding: ViewDataBinding?, data: Any?) {
        val binding = binding!!
        val bindingInfo = this.bindingInfo!!
        val variableId = bindingInfo.variableId
        var dataChanged = true
        if (variableId == 0) {
            dataChanged = false
        } else {
            if (!binding.setVariable(variableId, data)) {
                val packageName = binding.root.context.resources.getResourceName(bindingInfo.resId)
                val variableHex = DataBindingUtil.convertBrIdToString(variableId)
                throw IllegalStateException(
                    "Could not bind variable '$variableHex' in layout '"
                            + packageName + "'"
                )
            }
        }
        if (dataChanged) {
            binding.executePendingBindings()
            val lifecycleOwner = lifecycleOwner
            if (lifecycleOwner != null) {
                binding.setLifecycleOwner(lifecycleOwner)
            }
        }
    }


    /**
     * Counts data items only; for example, 20 data items in state 2 give itemCount 21, and this
     * returns 20.
     */
    fun getDataItemCount(): Int {
        return if (loadMoreEnabled && isFooterVisible()) itemCount - 1 else itemCount
    }

    // The footer is shown while loading (2), at the end of data (4) and, if enabled, on error (3)
    fun isFooterVisible(): Boolean {
        if (!loadMoreEnabled) return false
        return when (loadState) {
            2 -> true
            4 -> true
            3 -> showOnError
            else -> false
        }
    }

    override fun getItemCount(): Int {
        if (!loadMoreEnabled) return super.getItemCount()
        return super.getItemCount() + if (isFooterVisible()) 1 else 0
    }

    override fun getItemId(position: Int): Long {
        // The footer has no stable id, and data items use their position as id.
        return if (isFooterVisible() && position == itemCount - 1) RecyclerView.NO_ID
        else position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (isFooterVisible() && position == itemCount - 1) {
            // The footer's layout resource id serves as its view type.
            R.layout.item_loadmore
        } else {
            super.getItemViewType(position)
        }
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        // Only a GridLayoutManager already set on the list gets the new lookup, which is handed
        // the previous one.
        if (layoutManager is GridLayoutManager) {
            val spanSizeLookup = layoutManager.spanSizeLookup
            layoutManager.spanSizeLookup = HeaderSpanSizeLookup(
                this@LoadMoreAdapter,
                layoutManager,
                spanSizeLookup
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
        if (holder is BindingViewHolder) {
            // The registry is created on first bind and cleared in onViewRecycled, so a reused
            // holder gets a fresh one here.
            var lifecycleOwner = holder.registry
            if (lifecycleOwner == null) {
                lifecycleOwner = LifecycleRegistry(holder)
                holder.registry = lifecycleOwner
            }

            lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_START)
            // The most recently bound holder becomes the owner that bind gives to later bindings,
            // the footer's included.
            this.lifecycleOwner = holder
        }

        // The footer is bound directly with footerItem, and data positions go to the base adapter.
        if (isFooterVisible() && position == itemCount - 1) {
            bind(binding!!, footerItem)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }

        // A flush of pending bindings (only the ignore marker) is no new item for the holder.
        if (holder is Listener && (payloads.isEmpty() || payloads.any { it !== BindingRecyclerAdapter.IGNORE_PAYLOAD })) {
            holder.onEvent(items!![position])
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams: ViewGroup.LayoutParams? = holder.itemView.layoutParams
        val adapterPosition: Int = holder.bindingAdapterPosition
        // In a staggered grid the footer always spans every column, and a ShortTitleItem spans
        // every column when its enabled flag is true. Other items, and positions outside the data,
        // keep their params, and params that already match are not written.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val params: StaggeredGridLayoutManager.LayoutParams =
                layoutParams as StaggeredGridLayoutManager.LayoutParams
            val isFullSpan: Boolean
            if (isFooterVisible() && holder is FooterViewHolder) {
                isFullSpan = true
            } else if (adapterPosition >= 0 && adapterPosition < getDataItemCount()) {
                val item = items!![adapterPosition]
                if (item is LifecycleItem) {
                    isFullSpan = (item as ShortTitleItem).enabled
                    if (params.isFullSpan == isFullSpan) {
                        return
                    }
                } else {
                    return
                }
            } else {
                return
            }
            params.isFullSpan = isFullSpan
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val adapterPosition = holder.bindingAdapterPosition
        if (adapterPosition >= 0 && adapterPosition < getDataItemCount()) {
            val item = items!![adapterPosition]
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
        if (holder is BindingViewHolder) {
            var lifecycleOwner = holder.registry
            if (lifecycleOwner == null) {
                lifecycleOwner = LifecycleRegistry(holder)
                holder.registry = lifecycleOwner
            }

            // The registry is destroyed before unbinding, so observers tied to this holder's
            // lifecycle stop. Clearing it makes the next bind create a new one.
            lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            holder.registry = null
            binding?.unbind()
            binding?.setLifecycleOwner(null)
        }

        if (holder is Listener) {
            holder.onStart()
        }

        super.onViewRecycled(holder)
    }

}
