/*
 * Binds one WeatherInfo per row of an hourly forecast. The first row reads as now, and other rows
 * show the local hour followed by H. Each row then gets the temperature with a degree sign and the
 * weather icon.
 */
package app.weather

import adapter.ItemAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IncludedEmptyViewBinding
import app.weather2.WeatherInfo
import com.tools.web.hi.browser.R

class HourlyAdapter : ItemAdapter() {
    override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val bindingHolder = item as WeatherInfo? ?: return
        val binding = (holder as HourlyViewHolder).binding
        if (position == 0) {
            binding.dividerView.setText(R.string.weather_hourly_now)
        } else {
            val view = binding.dividerView
            val sb = StringBuilder()
            // The local hour uses the same split as the daily list. Offset / 3600 whole hours go
            // to getHourOfDay as the zone, and offset % 3600 seconds are added to the timestamp in
            // milliseconds. For example, an offset of -12600 gives -3 hours and -1,800,000 ms; a
            // null timestamp counts as 0.
            view.setText(
                sb.append(
                    WeatherStore.getHourOfDay(
                        bindingHolder.timezoneOffset / 3600,
                        (bindingHolder.timestampSeconds?.times(1000L) ?: 0L) + (bindingHolder.timezoneOffset % 3600) * 1000L
                    )
                ).append('H')
                    .toString()
            )
        }
        binding.textView.setText(
            "${bindingHolder.temperatureText}°"
        )
        binding.imageView.setImageResource(bindingHolder.weatherColorResId)
    }

    override fun onCreateItemViewHolder(
        context: Context,
        parent: ViewGroup,
        position: Int
    ): RecyclerView.ViewHolder {
        return HourlyViewHolder(
            IncludedEmptyViewBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.weather_hourly_item,
                    parent,
                    false
                )
            )
        )
    }
}
