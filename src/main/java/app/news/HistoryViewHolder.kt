/*
 * A view holder that keeps a SimpleViewBinding and uses its rootLayout as the item view.
 */
package app.news

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SimpleViewBinding

class HistoryViewHolder(val binding: SimpleViewBinding) : RecyclerView.ViewHolder(binding.rootLayout)
