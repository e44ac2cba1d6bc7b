/*
 * Adapts a diffing ListAdapter to binding holders, taking view types from Counter or Versioned
 * items. Each bind moves the holder's store lifecycle to STARTED, sets the item as data-binding
 * variable 1 with the holder as owner, and passes the item to Listener holders. Recycling clears
 * the store lifecycle and unbinds.
 */
package app.lifecycle2

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core2.Versioned
import app.common.bind.SameItemCallback as AdSource

abstract class BaseListAdapter(diffCallback: DiffUtil.ItemCallback<Any>) : ListAdapter<Any, RecyclerView.ViewHolder>(
    diffCallback,
){

    /**
     * Without a callback, items are diffed with SameItemCallback.
     */
    constructor() : this(AdSource<Any>())

    public final override fun getItem(position: Int): Any =
        super.getItem(position)

    final override fun getItemViewType(position: Int): Int {
        val item = super.getItem(position)
        // Counter wins when an item is both Counter and Versioned; other items get the ListAdapter
        // default of 0.
        return when (item) {
            is Counter -> item.count()
            is Versioned -> item.getCode()
            else -> super.getItemViewType(position)
        }
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder must be a BindingViewHolder; any other holder fails the cast.
        val holder = holder as BindingViewHolder
        // move the holder's item lifecycle to STARTED
        val store = holder.store
        var registry = store.registry
        if (registry == null) {
            registry = LifecycleRegistry(store)
            store.registry = registry
        }
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val binding = holder.binding
        if (binding is ViewDataBinding) {
            binding.setLifecycleOwner(holder)
            binding.setVariable(1, super.getItem(position))
            binding.executePendingBindings()
        }
        // Listeners get the item itself, the same object set as variable 1.
        if (holder is Listener) holder.onEvent(super.getItem(position))
    }

    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val holder = holder as BindingViewHolder
        holder.clearLifecycle()
        val binding = holder.binding
        if (binding is ViewDataBinding) {
            binding.unbind()
            binding.setLifecycleOwner(null)
        }
    }
}
