/*
 * A view holder that keeps a NewsItemBinding and uses its root as the item view.
 */
package app.news

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NewsItemBinding

class NewsViewHolder2(val binding: NewsItemBinding) : RecyclerView.ViewHolder(binding.root)
