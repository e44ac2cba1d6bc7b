/*
 * Handles a pick in the unit popup. Position 0 stores unit 0 and every other position stores 1,
 * then the popup saved in activity.helper is dismissed.
 */
package app.weather

import adapter.ItemAdapter
import adapter.ItemClickListener
import android.view.View
import com.tools.web.hi.browser.ui.weather.WeatherActivity

class UnitSelectListener(
    private val activity: WeatherActivity
) : ItemClickListener {
    override fun onItemClick(adapter: ItemAdapter, view: View, position: Int) {
        WeatherStore.setUnit(if (position == 0) 0 else 1)
        val popup = activity.helper
        if (popup != null) {
            popup.dismiss()
        }
    }
}
