package listbinding

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** Makes the view holder for an inflated row binding. */
fun interface HolderFactory {
    fun create(binding: ViewDataBinding): RecyclerView.ViewHolder
}
