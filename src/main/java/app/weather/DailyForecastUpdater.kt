/*
 * Feeds a daily forecast list to the weather screen's recycler and fills the header views from its
 * first entry.
 */
package app.weather

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import app.weather2.WeatherInfo
import com.tools.web.hi.browser.ui.weather.WeatherActivity

class DailyForecastUpdater(val activity: WeatherActivity) :
	(ArrayList<WeatherInfo>?) -> Unit {

	override fun invoke(list: ArrayList<WeatherInfo>?) {
		(activity.binding.dailyRecycler.adapter as WeatherActivity.DailyAdapter).submitList(list)

		// The header views keep their old text when the list is null or empty.
		if (list != null && list.size > 0) {
			activity.binding.sunriseView.text = list[0].sunriseTime
			activity.binding.sunsetView.text = list[0].sunsetTime
			activity.binding.rangeView.text =
				list[0].tempMinText + "/" + list[0].tempMaxText + WeatherStore.unitSymbol

			val spannable = SpannableString((list[0].sys?.durationText ?: "").toString())

			// Makes the character before the first "H", and the "H" itself, 18dp. For "10H 5M"
			// that is "0H" at indices 1 to 2. This is skipped when "H" is absent or comes first.
			val h = spannable.indexOf("H")
			if (h > 0) {
				spannable.setSpan(
					AbsoluteSizeSpan(18, true),
					h - 1,
					h + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
				)
			}
			val m = spannable.indexOf("M")
			if (m > 0) {
				spannable.setSpan(
					AbsoluteSizeSpan(18, true),
					m - 1,
					m + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
				)
			}
			activity.binding.durationView.text = spannable
			activity.binding.popView.text = list[0].popText + "%"
		}
	}
}
