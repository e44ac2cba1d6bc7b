package util

import ui.binding.FolderLabelState

/** The item binder's call: sets the binding variable and layout of item at position on itemBinding. */
object BinderCalls {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun invokeBinder(position: Int, block: Any?, itemBinding: FolderLabelState, item: Any?, name: String) {
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(itemBinding, position, item)
    }
}
