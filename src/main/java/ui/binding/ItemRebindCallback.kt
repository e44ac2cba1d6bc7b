package ui.binding

import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a row's data-binding rebinds inside the RecyclerView's own pass: a rebind runs at once only
 * while the list computes its layout; otherwise it is cancelled and the adapter is asked to flush
 * the row (IGNORE_PAYLOAD: pending bindings only).
 */
class ItemRebindCallback(
    private val adapter: BindingRecyclerAdapter,
    private val holder: RecyclerView.ViewHolder
) : OnRebindCallback<ViewDataBinding>() {

    override fun onPreBind(binding: ViewDataBinding): Boolean = adapter.recyclerView?.isComputingLayout == true

    override fun onCanceled(binding: ViewDataBinding) {
        if (adapter.recyclerView?.isComputingLayout == true) return
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position, BindingRecyclerAdapter.IGNORE_PAYLOAD)
        }
    }
}
