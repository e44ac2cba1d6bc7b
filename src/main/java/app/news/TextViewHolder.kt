/*
 * Holds an inflated binding whose root must be a TextView, else construction throws.
 */
package app.news

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InflatedBinding

class TextViewHolder(binding: InflatedBinding) : RecyclerView.ViewHolder(binding.rootView as TextView)
