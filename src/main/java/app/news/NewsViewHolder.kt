/*
 * RecyclerView row holder whose item view is the binding's rootLayout.
 */
package app.news

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SimpleViewBinding

class NewsViewHolder(val binding: SimpleViewBinding) : RecyclerView.ViewHolder(binding.rootLayout)
