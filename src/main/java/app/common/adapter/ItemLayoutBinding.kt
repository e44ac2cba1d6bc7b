package app.common.adapter

import androidx.annotation.LayoutRes

/**
 * Which layout (and which data-binding variable) a list row of type [T] is bound with; [onBind]
 * chooses them per row before the row is made.
 */
class ItemLayoutBinding<T>(private val onBind: (ItemLayoutBinding<T>, Int, T) -> Unit) {

    /** The binding variable the row's item is set to. */
    var variableId: Int = 0

    @LayoutRes
    var layoutRes: Int = 0

    /** Chooses the layout and variable for [item] at [position]. */
    fun onItemBind(position: Int, item: T) {
        onBind(this, position, item)
    }
}
