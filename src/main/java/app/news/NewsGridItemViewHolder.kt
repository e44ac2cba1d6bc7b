/*
 * Row holder keeping a NewsGridItemBinding, with its rootGroup cast to ConstraintLayout as the
 * item view.
 */
package app.news

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NewsGridItemBinding

class NewsGridItemViewHolder(
    val binding: NewsGridItemBinding
) : RecyclerView.ViewHolder(binding.rootGroup as ConstraintLayout)
