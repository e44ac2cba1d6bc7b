/*
 * Builds a dropdown list popup on top of AnchorPopup. It inflates a layout holding one
 * RecyclerView, fills an ItemAdapter with the given items, and sizes the popup to fit the widest
 * label. The width computed here also sets the adapter's text column width. That has to happen
 * before the adapter creates any rows, because ItemAdapter applies it only when it creates a view
 * holder.
 */
package weather

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.ui.binding.SwitchableRootBinding
import app.weather.UnitSelectListener

import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.weather.WeatherActivity

import xl.CoroutineLauncher

// 选项列表浮框，宽度按最长的文字计算
class CityListPopup(
    context: WeatherActivity,
    dataList: ArrayList<ItemData>,
    itemClickListener: UnitSelectListener
) : AnchorPopup(context) {

    init {
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED

        val rootView = LayoutInflater.from(context).inflate(R.layout.weather_city_items, null, false)
        // A missing recycler_view aborts construction with its resource name in the message.
        val listView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.recycler_view)
            )
        val layout = rootView as FrameLayout
        val binding = SwitchableRootBinding(layout, listView)

        contentView = layout

        val paint = Paint().apply {
            textSize = CoroutineLauncher.dpToPx(16.0f)
        }
        // Width starts at the 170 dp value and grows to 88 dp plus the widest label measured at 16
        // dp text size. For example, with dpToPx values of 340 and 176, a 200 px label yields
        // max(340, 376) = 376, and the text column gets 376 - 176 = 200.
        var w = CoroutineLauncher.dpToPx(170.0f)
        val baseWidth = CoroutineLauncher.dpToPx(88)
        dataList.forEach { item ->
            val textWidth = paint.measureText(BaseApplication.getInstance().getString(item.textResId)).toInt()
            w = maxOf(w, baseWidth + textWidth)
        }

        // 使用 1个 RecyclerView 的线性布局
        (binding.primaryGroup as RecyclerView).also { recyclerView ->
            val itemAdapter = ItemAdapter().apply {
                this.textWidth = (w - baseWidth).toInt() // 防止文字截断
                submitList(dataList)
            }
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = itemAdapter
            itemAdapter.itemClickListener = itemClickListener
        }

        width = w.toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable plus outside-touchable lets a tap outside the popup dismiss it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = 0
        animationStyle = R.style.EditorPopupAnimation
    }
}
