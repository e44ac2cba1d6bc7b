package app.translate2

import app.lifecycle2.BaseBindingHolder
import viewbinding.BindingRoot

/**
 * Common parent of the translation chat holders, each of which overrides bind.
 */
abstract class ItemHolderBase(binding: BindingRoot) : BaseBindingHolder(binding) {
    /** Shows [item] in this row. */
    abstract fun bind(item: Any?)

    /** Called when the row is recycled. */
    open fun onRecycle() {}

    override fun onEvent(obj: Any?) = bind(obj)
}
