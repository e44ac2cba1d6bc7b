/*
 * Binds one WeatherInfo per row of a daily forecast list. The first row is labelled as today;
 * later rows get a weekday name computed in the forecast's own time zone. Each bind also resets
 * the row's line chart view so it draws again with the new data. It then fills in the high and low
 * temperatures and the icon.
 */
package app.weather

import adapter.ItemAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WeatherDailyItemBinding
import app.weather2.WeatherInfo
import com.tools.web.hi.browser.R

class DailyAdapter : ItemAdapter() {
    override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // A null item returns early, so the row keeps whatever it showed from its last bind.
        val bindingHolder = item as WeatherInfo? ?: return
        val binding = (holder as DailyViewHolder).binding
        if (position == 0) {
            binding.titleText.setText(R.string.weather_daily_today)
            binding.dividerView.setVisibility(View.GONE)
        } else {
            // The offset is split in two. Whole hours go to the GMT formatter, and the leftover
            // seconds are added to the instant. For an offset of 19800 s, the hours are 5 and the
            // remaining 1800 s adds 1,800,000 ms, so a GMT+5 formatter shows GMT+5:30 local time.
            // A null timestamp counts as 0, and a format failure leaves the title empty.
            val timeMillis = (bindingHolder.timestampSeconds?.times(1000L) ?: 0L) + (bindingHolder.timezoneOffset % 3600) * 1000L
            val offsetHours = bindingHolder.timezoneOffset / 3600
            val dayText = try {
                WeatherStore.createGmtFormat(offsetHours, "EEE").format(timeMillis)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            binding.titleText.setText(dayText)
            binding.dividerView.setVisibility(View.VISIBLE)
        }
        val frame = binding.frameView as com.tools.web.hi.browser.ui.weather.WeatherLineView
        // Drop the cached chart bitmap so the line is drawn again for the new item.
        val cacheBitmap = frame.cachedBitmap
        if (cacheBitmap != null) {
            cacheBitmap.recycle()
        }
        frame.cachedBitmap = null
        frame.needsRedraw = true
        frame.trend = bindingHolder
        frame.postInvalidate()
        binding.highTempText.setText(
            "${bindingHolder.highTempText}°"
        )
        binding.lowTempText.setText(
            "${bindingHolder.lowTempText}°"
        )
        binding.imageView.setImageResource(bindingHolder.weatherColorResId)
    }

    override fun onCreateItemViewHolder(
        context: Context,
        parent: ViewGroup,
        position: Int
    ): RecyclerView.ViewHolder {
        return DailyViewHolder(
            WeatherDailyItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.weather_daily_item,
                    parent,
                    false
                )
            )
        )
    }
}
