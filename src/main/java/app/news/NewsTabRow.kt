package app.news

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLinearBinding

/**
 * A tab of the news list screen's tab strip: a start spacer (shown before the first tab only) and
 * the tab title, in a horizontal row.
 */
fun newsTabRowBinding(parent: ViewGroup): ItemLinearBinding {
    val context = parent.context
    val density = context.resources.displayMetrics.density
    val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
    val start = View(context)
    row.addView(start, LinearLayout.LayoutParams((12 * density).toInt(), 1))
    val label = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        val pad = (10 * density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
    }
    row.addView(label, LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    ))
    return ItemLinearBinding(row, start, label, 2)
}
