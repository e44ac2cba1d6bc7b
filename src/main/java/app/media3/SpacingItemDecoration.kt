/*
 * Puts a gap below each row of a RecyclerView: only the bottom offset is set, from spaceDp turned
 * into pixels by dp.
 */
package app.media3

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space between the rows of a file list (8 dp under each row). */
class SpacingItemDecoration(private val spaceDp: Int = 8) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, dp(spaceDp))
    }
}

/**
 * Truncates toward zero, e.g. 5 dp at density 1.5 is 7.5, cut to 7 px.
 */
internal fun dp(value: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics).toInt()
