package ui.binding

import app.download2.ListenerHolder

/**
 * An item binding of a bound list (also used under the name ItemLayout): for each item its binder
 * sets the data-binding variable id and the layout to inflate. binder is a function of
 * (this, position, item), or a ListenerHolder wrapping one.
 */
class FolderLabelState(@JvmField val binder: Any?) {

    /** The BR id of the variable the item is bound to; 0 binds nothing. */
    @JvmField
    var variableId: Int = 0

    /** The layout resource of the item row. */
    @JvmField
    var layoutRes: Int = 0

    var bindingVariable: Int
        get() = variableId
        set(value) {
            variableId = value
        }

    val resId: Int
        get() = layoutRes

    /** Sets variable id and layout for item at position, through binder. */
    @Suppress("UNCHECKED_CAST")
    fun onItemBind(position: Int, item: Any?) {
        when (val b = binder) {
            is ListenerHolder -> (b.callback as Function3<Any?, Any?, Any?, Any?>).invoke(this, position, item)
            is Function3<*, *, *, *> -> (b as Function3<Any?, Any?, Any?, Any?>).invoke(this, position, item)
        }
    }
}
