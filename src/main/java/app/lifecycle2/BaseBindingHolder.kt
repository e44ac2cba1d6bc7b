/*
 * Base for binding holders that need no action when their bound item starts.
 */
package app.lifecycle2

import viewbinding.BindingRoot

abstract class BaseBindingHolder(binding: androidx.viewbinding.ViewBinding) : BindingViewHolder(binding), Listener {
    override fun onStart() {}
}
