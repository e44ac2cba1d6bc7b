/*
 * Smooth scroller that reads its speed and scroll direction from one of three layout manager
 * classes, chosen by layoutType, and always snaps the target to the start edge. layoutType must
 * match the class of layoutManager, or the casts throw ClassCastException.
 */
package menu

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.tools.web.hi.browser.ui.home.widget.SnappingLinearLayoutManager
import com.tools.web.hi.browser.ui.webstore.SnappingGridLayoutManager

internal class SnappingScroller(
    private val layoutManager: LinearLayoutManager,
    context: Context,
    private val layoutType: Int
) : LinearSmoothScroller(context) {

    /**
     * Returns milliseconds per pixel: each manager's per-inch value divided by densityDpi. For
     * example, 25 at 420 dpi gives about 0.06 ms per pixel, so a 1000px scroll takes about 60ms.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        val speed: Float
        when (layoutType) {
            0 -> {
                val manager = layoutManager as SnappingLinearLayoutManager
                return manager.millisecondsPerInch / displayMetrics.densityDpi
            }

            1 -> {
                val manager = layoutManager as com.tools.web.hi.browser.ui.news.SnappingLinearLayoutManager
                speed = manager.scrollSpeed / displayMetrics.densityDpi
            }

            else -> {
                val manager = layoutManager as SnappingGridLayoutManager
                speed = manager.maxScrollSpeed / displayMetrics.densityDpi
            }
        }
        return speed
    }

    /**
     * Any layoutType other than 0 or 1 is treated as the grid manager, for both the speed and the
     * vector.
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return when (layoutType) {
            0 -> {
                val manager = layoutManager as SnappingLinearLayoutManager
                manager.computeScrollVectorForPosition(targetPosition)
            }

            1 -> {
                val manager = layoutManager as com.tools.web.hi.browser.ui.news.SnappingLinearLayoutManager
                manager.computeScrollVectorForPosition(targetPosition)
            }

            else -> {
                val manager = layoutManager as SnappingGridLayoutManager
                manager.computeScrollVectorForPosition(targetPosition)
            }
        }
    }

    /**
     * -1 is SNAP_TO_START: after the scroll, the target's left edge lines up with the parent's
     * left edge.
     */
    override fun getHorizontalSnapPreference(): Int {
        return -1
    }

    /**
     * Same start snap vertically: the target's top lines up with the parent's top.
     */
    override fun getVerticalSnapPreference(): Int {
        return -1
    }
}
