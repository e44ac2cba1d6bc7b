/*
 * Row holder keeping an ImageTextBinding, with its root as the item view.
 */
package app.news

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextBinding

class NewsLabelViewHolder(
    val binding: ImageTextBinding
) : RecyclerView.ViewHolder(binding.root)
