package ui.binding

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A bound list's own view holders: given the row's binding, the holder to use for it. */
fun interface ItemListener {
    fun createHolder(binding: ViewDataBinding): RecyclerView.ViewHolder
}
