package forecast

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.ui.weather.WeatherActivity

/**
 * Spaces the hourly forecast columns: every column after the first starts the screen's item
 * spacing after the previous one.
 */
class WeatherItemDecoration(private val activity: WeatherActivity) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(if (position > 0) activity.itemSpacing else 0, 0, 0, 0)
    }
}
