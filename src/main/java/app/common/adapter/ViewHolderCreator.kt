package app.common.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** Makes the view holder of a list row from its inflated binding. */
fun interface ViewHolderCreator {
    fun create(binding: ViewDataBinding): RecyclerView.ViewHolder
}
