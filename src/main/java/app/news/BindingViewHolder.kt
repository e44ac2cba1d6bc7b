/*
 * Plain recycler view holder rooted at an inflated binding's root view.
 */
package app.news

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InflatedBinding

class BindingViewHolder(binding: InflatedBinding) : RecyclerView.ViewHolder(binding.root)
