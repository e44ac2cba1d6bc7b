/*
 * Holds an inflated news list row whose root view must be a TextView.
 */
package app.news

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InflatedBinding

internal class NewsItemViewHolder(binding: InflatedBinding) :
    RecyclerView.ViewHolder(binding.rootView as TextView)
