package app.news

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HistoryAdItemBinding

/** The promotion row of the news mid page (HistoryItemFactory). */
class HistoryAdViewHolder(val binding: HistoryAdItemBinding) : RecyclerView.ViewHolder(binding.root)
