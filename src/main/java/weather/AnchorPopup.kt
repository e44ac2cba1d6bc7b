/*
 * Positions a PopupWindow relative to an anchor view. showAligned measures the popup's content
 * with specs derived from the popup's own width and height. It then turns the requested vertical
 * and horizontal alignment into offsets for showAsDropDown, which measures them from the anchor's
 * bottom-left corner.
 */
package weather

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

abstract class AnchorPopup(context: Context) : PopupWindow(context) {
    companion object {

        /**
         * 以锚点为参照显示浮框。
         * gravity（垂直）：0 与锚点垂直居中，1 在锚点之上，3 顶部与锚点顶部对齐，4 底部与锚点底部对齐，其它在锚点之下；
         * horizontalGravity：0 水平居中，1 在锚点左侧，2 在锚点右侧，4 右边与锚点右边对齐，其它左边对齐；
         * yOffset 为额外的纵向偏移。
         */
        @JvmStatic
        fun showAligned(
            popup: AnchorPopup, anchor: View, gravity: Int, horizontalGravity: Int, yOffset: Int
        ) {
            var yOff = yOffset
            popup.isClippingEnabled = true

            // 令浮框 contentView 测量出自身的长宽
            val child = popup.contentView
            val lpWidth = popup.width
            // WRAP_CONTENT measures unconstrained; any other width is taken as an exact size.
            val w = View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(lpWidth),
                if (lpWidth == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
            )
            val lpHeight = popup.height
            val h = View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(lpHeight),
                if (lpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
            )
            child.measure(w, h)
            val measuredWidth = child.measuredWidth
            val measuredHeight = child.measuredHeight

            when (gravity) {
                // Example for 0: with an anchor 100 px tall and content 60 px tall, yOff drops by
                // 50 + 30 = 80, so the popup top sits 20 px below the anchor top and both centers
                // line up.
                0 -> yOff -= anchor.height / 2 + measuredHeight / 2
                1 -> yOff -= anchor.height + measuredHeight
                3 -> yOff -= anchor.height
                4 -> yOff -= measuredHeight
            }

            val xOff = when (horizontalGravity) {
                // Example for 0: an anchor 200 px wide and content 120 px wide give xOff 100 - 60
                // = 40.
                0 -> anchor.width / 2 - measuredWidth / 2
                1 -> -measuredWidth
                2 -> anchor.width
                4 -> anchor.width - measuredWidth
                else -> 0
            }
            popup.showAsDropDown(anchor, xOff, yOff, Gravity.NO_GRAVITY)
        }
    }
}
