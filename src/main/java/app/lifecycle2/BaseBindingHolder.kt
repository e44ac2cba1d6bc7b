package app.lifecycle2

import viewbinding.BindingRoot

/**
 * Base for binding holders that need no work in onStart.
 */
abstract class BaseBindingHolder(b: androidx.viewbinding.ViewBinding) : BindingViewHolder(b), Listener {
    override fun onStart() {}
}
