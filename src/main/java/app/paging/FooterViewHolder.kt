/*
 * Wraps a data binding's root view as the load-more footer's holder.
 */
package app.paging

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class FooterViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
