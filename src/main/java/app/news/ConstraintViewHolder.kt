/*
 * Holder for a native ad binding; its root group must be a ConstraintLayout or construction
 * throws.
 */
package app.news

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NativeAdBinding

class ConstraintViewHolder(val binding: NativeAdBinding) : RecyclerView.ViewHolder(binding.rootGroup as ConstraintLayout)
