/*
 * Wraps a NativeAdBinding; its rootGroup must be a LinearLayout, or construction throws
 * ClassCastException.
 */
package app.news

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NativeAdBinding

class NewsHeaderViewHolder(val binding: NativeAdBinding) : RecyclerView.ViewHolder(binding.rootGroup as LinearLayout)
