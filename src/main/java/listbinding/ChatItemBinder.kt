package listbinding

import androidx.databinding.ViewDataBinding
import itembind.ItemBindCallback

/** The item binding of a list: the layout for each row and the variable it is bound to. */
class ChatItemBinder(val callback: ItemBindCallback) {
    fun layoutRes(item: Any?): Int = callback.layoutOf(item)

    fun bind(binding: ViewDataBinding, item: Any?) {
        binding.setVariable(callback.variableId, item)
        binding.executePendingBindings()
    }
}
