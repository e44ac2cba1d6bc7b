/*
 * Recycler view holder exposing a CardItemBinding3, rooted at its rootView.
 */
package app.news

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding3

class ItemViewHolder2(val binding: CardItemBinding3) : RecyclerView.ViewHolder(binding.rootView)
