/*
 * Holds the inflated hourly row binding for HourlyAdapter to fill.
 */
package app.weather

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IncludedEmptyViewBinding

class HourlyViewHolder(val binding: IncludedEmptyViewBinding) : RecyclerView.ViewHolder(binding.root)
