/*
 * Base RecyclerView adapter that shows a list of items through data binding. The items setter and
 * the attach and detach callbacks keep a WeakListChangedCallback registered on an ObservableList
 * only while a RecyclerView is attached, and every new list triggers a full refresh.
 * getItemViewType lets the itemBinding's binder choose a layout for each item and returns it as
 * the view type, which onCreateViewHolder then inflates. onBindViewHolder either flushes pending
 * bindings or passes the item to the subclass's bind.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.download2.ListenerHolder as ItemBinderLambda
import app.lifecycle2.BindingViewHolder
import app.ui.binding.ViewModelHolderBinding
import app.paging.FooterViewHolder
import app.paging.LoadMoreAdapter
import util.BinderCalls

import java.util.Collections
import ui.binding.FolderLabelState as ItemLayout

abstract class BindingRecyclerAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindingHost {
    
    /**
     * Must be assigned before any view type or bind request; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemBinding: ItemLayout
    
    /**
     * Holds the callback registered on the current observable list so the same instance can be
     * removed later.
     */
    var listListener: WeakListChangedCallback? = null
    
    var items: List<Any?>? = null
        set(value) {
            val old = field
            // Assigning the same list instance again is a no-op, so no listener churn and no
            // refresh.
            if (old === value) {
                return
            }
            // Listeners change only while attached; when detached, onAttachedToRecyclerView
            // registers on the list later.
            if (recyclerView != null) {
                if (old is ObservableList<*>) {
                    (old as ObservableList<Any?>).removeOnListChangedCallback(listListener)
                    listListener = null
                }
                if (value is ObservableList<*>) {
                    val list = value as ObservableList<Any?>
                    val listener = WeakListChangedCallback(this, list)
                    listListener = listener
                    list.addOnListChangedCallback(listener)
                }
            }
            field = value
            // Runs for null too, so getItemCount drops to 0 and the view clears.
            notifyDataSetChanged()
        }
    
    var inflater: LayoutInflater? = null
    
    var recyclerView: RecyclerView? = null
    
    abstract fun bind(binding: ViewDataBinding?, item: Any?)
    
    override fun getItemCount() = items?.size ?: 0
    
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Registers only on the first attach, so a second attach without a detach adds no
        // duplicate listener.
        if (this.recyclerView == null) {
            val current = items
            if (current is ObservableList<*>) {
                val listener = WeakListChangedCallback(this, current)
                listListener = listener
                (items as ObservableList<Any?>).addOnListChangedCallback(listener)
            }
        }
        this.recyclerView = recyclerView
    }
    
    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Removes the listener only if an attach was recorded, matching the registration above.
        if (this.recyclerView != null) {
            val current = items
            if (current is ObservableList<*>) {
                (current as ObservableList<Any?>).removeOnListChangedCallback(listListener)
                listListener = null
            }
        }
        this.recyclerView = null
    }
    
    override fun getItemViewType(position: Int): Int {
        val itemBinding = this.itemBinding
        // Throws if items is null, but getItemCount is 0 then, so RecyclerView does not ask.
        val item = items!![position]
        val binder = itemBinding.binder
        // With no binder, the layoutRes already set on itemBinding is returned unchanged for every
        // position.
        if (binder != null) {
            // Resets to sentinels so the checks below catch a binder that forgot to set either
            // value for this item.
            itemBinding.variableId = -1
            itemBinding.layoutRes = 0
            val lambda = binder as ItemBinderLambda
            val index = lambda.index
            val block = lambda.block
            // Each index branch makes the same invokeBinder call, which must fill in variableId
            // and layoutRes on itemBinding.
            when (index) {
                0 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                1 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                2 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                3 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                4 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                5 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                6 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                7 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                8 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                9 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                10 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                11 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                12 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                13 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                14 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                15 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                16 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                17 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                18 -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
                else -> BinderCalls.invokeBinder(position, block, itemBinding, item, "invoke(...)")
            }
            if (itemBinding.variableId == -1) {
                throw IllegalStateException("variableId not set in onItemBind()")
            }
            if (itemBinding.layoutRes == 0) {
                throw IllegalStateException("layoutRes not set in onItemBind()")
            }
        }
        // The layout resource doubles as the view type: if the binder picks layout id L,
        // onCreateViewHolder receives viewType L and inflates L.
        return this.itemBinding.layoutRes
    }
    
    final override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): RecyclerView.ViewHolder {
        // Created once from the first parent's context and reused for later holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater!!,viewType,parent,false)!!
        // Requires every subclass to also be a LoadMoreAdapter; otherwise this cast throws
        // ClassCastException.
        val adapter = this as LoadMoreAdapter
        // Footer bindings get a FooterViewHolder; others use the load-more handler's holder,
        // falling back to BindingViewHolder when the handler or its result is null.
        val holder: RecyclerView.ViewHolder = if (binding is ViewModelHolderBinding) {
            FooterViewHolder(binding)
        } else {
            adapter.loadMoreHandler?.createHolder(binding) ?: BindingViewHolder(binding)
        }
        // Ties later rebinds of this binding to the holder just created.
        binding.addOnRebindCallback(ItemRebindCallback(this, holder))
        return holder
    }
    
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder,position: Int) {
        // An empty payload list makes the three-argument overload take the full bind path.
        onBindViewHolder(holder,position,Collections.emptyList())
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,position: Int,payloads: MutableList<Any>) {
        val binding: ViewDataBinding? = DataBindingUtil.getBinding(holder.itemView)
        // true when every payload is the ignore marker, so only pending bindings need to run
        var onlyIgnored = false
        // For example, [IGNORE_PAYLOAD, IGNORE_PAYLOAD] sets the flag, [IGNORE_PAYLOAD, "x"]
        // breaks early and leaves it false, and an empty list skips the loop, so a full bind
        // follows.
        if (payloads.size != 0) {
            var i = 0
            while(true) {
                if (i >= payloads.size) {
                    onlyIgnored = true
                    break
                }
                if (payloads.get(i) !== IGNORE_PAYLOAD) {
                    break
                }
                i ++
            }
        }
        if (onlyIgnored) {
            // Only flushes changes already queued on the binding; the item is not rebound.
            binding!!.executePendingBindings()
        } else {
            val item = items!!.get(position)
            val variableId = itemBinding.variableId
            bind(binding, item)
        }
    }
    
    companion object {
        
        @JvmField
        val IGNORE_PAYLOAD = Any()
    }
}
