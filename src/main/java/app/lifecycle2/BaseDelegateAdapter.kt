/*
 * Binds ItemAdapter items to binding holders. Each bind moves the holder's store lifecycle to
 * STARTED, sets the item as data-binding variable 1 with the holder as lifecycle owner, then hands
 * the payload to Listener holders. Recycling clears the store lifecycle and unbinds.
 */
package app.lifecycle2

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
abstract class BaseDelegateAdapter : ItemAdapter() {

    final override fun getItemViewTypeWithPayloads(position: Int, list: MutableList<out Any>): Int {
        val item = getItem(position)
        // Counter items use count() as the view type; all others share type 0.
        if (item is Counter) return item.count()
        return 0
    }

    final override fun bindWithPayloads(holder: RecyclerView.ViewHolder, position: Int, payload: Any) {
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
            binding.setVariable(1, getItem(position))
            binding.executePendingBindings()
        }
        // Listeners get the payload here, not the item.
        if (holder is Listener) holder.onEvent(payload)
    }

    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only RegistryHolder and BindingViewHolder holders are cleaned up; any other holder is
        // left as it is.
        if (holder is RegistryHolder) holder.clearLifecycle()
        if (holder is BindingViewHolder) {
            val binding = holder.binding
            if (binding is ViewDataBinding) {
                binding.unbind()
                binding.setLifecycleOwner(null)
            }
        }
    }
}
