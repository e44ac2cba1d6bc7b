/*
 * Holds the inflated daily row binding for DailyAdapter to fill.
 */
package app.weather

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WeatherDailyItemBinding

class DailyViewHolder(val binding: WeatherDailyItemBinding) : RecyclerView.ViewHolder(binding.root)
