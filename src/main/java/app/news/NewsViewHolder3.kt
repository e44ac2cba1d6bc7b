/*
 * Holds a CardItemBinding3 and uses its rootView as the item view.
 */
package app.news

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding3

class NewsViewHolder3(val binding: CardItemBinding3) : RecyclerView.ViewHolder(binding.rootView)
