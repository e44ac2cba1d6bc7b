package app.lifecycle2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Holds any view binding (a data binding or a plain view binding). Keeps two registries. The holder's own registry is created lazily by lifecycle. The store's
 * registry tracks the bound item and is released by clearLifecycle on recycle.
 */
open class BindingViewHolder(b: ViewBinding) : RecyclerView.ViewHolder(b.root), LifecycleOwner, RegistryHolder {
    var registry: LifecycleRegistry? = null
    val store = LifecycleOwnerHolder()
    override val lifecycle: Lifecycle
        get() {
            var registry = this.registry
            if (registry == null) {
                registry = LifecycleRegistry(this)
                this.registry = registry
            }
            return registry
        }
    val binding = b
    final override fun clearLifecycle() = store.clearLifecycle()
}
