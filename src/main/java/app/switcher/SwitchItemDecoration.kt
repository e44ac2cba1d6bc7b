package app.switcher

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the tab switcher's cards: a gap around each card, split between neighbouring
 * columns of a grid; isRtl mirrors the column order.
 */
class SwitchItemDecoration(private val isRtl: Boolean) : RecyclerView.ItemDecoration() {
    private val gap = (8 * Resources.getSystem().displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lm = parent.layoutManager
        val spanCount = if (lm is GridLayoutManager) lm.spanCount else 1
        val span = if (lm is GridLayoutManager && position >= 0) lm.spanSizeLookup.getSpanIndex(position, spanCount) else 0
        val start = gap - span * gap / spanCount
        val end = (span + 1) * gap / spanCount
        outRect.left = if (isRtl) end else start
        outRect.right = if (isRtl) start else end
        outRect.top = gap / 2
        outRect.bottom = gap / 2
    }
}
