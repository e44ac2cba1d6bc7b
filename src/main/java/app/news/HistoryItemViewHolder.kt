/*
 * Holds an ItemLinearBinding and uses its rootLayout as the item view.
 */
package app.news

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLinearBinding

class HistoryItemViewHolder(val binding: ItemLinearBinding) : RecyclerView.ViewHolder(binding.rootLayout)
