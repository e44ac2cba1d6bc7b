/*
 * Builds a popup that lists PopupMenuItem rows in a vertical RecyclerView with a divider
 * decoration and forwards row clicks to the given listener. The width is the larger of 170dp and
 * the widest title measured at 16dp plus padding. showNearAnchor picks a side and a y offset from
 * which half of the screen holds the anchor.
 */
package menu

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.R
import app.binding.TextBindingAdapters
import app.media2.DimensionUtils
import androidx.core.content.ContextCompat
import weather.AnchorPopup
import adapter.ItemClickListener
import kotlin.math.max

/**
 * Popup menu shown next to an anchor view.
 */
class MenuPopupWindow(
    context: FragmentActivity,
    dataList: ArrayList<PopupMenuItem>,
    listener: ItemClickListener?,
    isSpecialSite: Boolean,
) : AnchorPopup(context) {

    init {
        // Leaves the soft keyboard in whatever state it had when the popup opens.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED

        val inflater = LayoutInflater.from(context)
        contentView = inflater.inflate(R.layout.menu_popup, null)

        val adapter = MenuAdapter()
        adapter.submitList(dataList)


        contentView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            addItemDecoration(
                MenuItemDecoration(
                    TextBindingAdapters.resolve(1).toInt(),
                    ContextCompat.getColor(context, R.color.menu_divider),
                    TextBindingAdapters.resolve(19).toInt(),
                    TextBindingAdapters.resolve(19).toInt()
                )
            )
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter

            adapter.itemClickListener = listener
        }

        val paint = Paint().apply {
            // Titles are measured at 16dp, so the computed width fits rows whose text uses that
            // size.
            textSize = DimensionUtils.dpToPx(16f).toFloat()

        }
        var maxWidth = DimensionUtils.dpToPx(170f)
        val paddingTotal =
            DimensionUtils.dpToPx(96f + if (isSpecialSite) 62 else 0)

        for (item in dataList) {
            val textWidth = paint.measureText(item.text).toInt()
            // If dpToPx(170f) is 510 and paddingTotal is 288, a title measuring 300px widens the
            // popup to 588px, while a 150px title leaves it at 510px.
            maxWidth = max(maxWidth, textWidth + paddingTotal)
        }

        width = maxWidth
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable with outside touches enabled, so touching outside the popup or pressing back
        // dismisses it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun showNearAnchor(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val screenHeight = DimensionUtils.displayMetrics().heightPixels

        val anchorSide: Int
        val yOffset: Int

        // The placement depends on which half of the screen holds the anchor.
        if (location[1] > screenHeight / 2) {
            anchorSide = 1
            yOffset = 0
        } else {
            anchorSide = 2
            yOffset = -DimensionUtils.dpToPx(20f)
        }

        showAligned(this, anchor, anchorSide, 2, yOffset)
    }
}
