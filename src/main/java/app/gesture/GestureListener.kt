package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import app.webview.WebViewHolder

/**
 * Touches on a tab's page (kind 1): a tap in the page leaves find mode (the find bar closes). The touch itself
 * still goes to the page.
 */
class GestureListener(private val holder: WebViewHolder, private val kind: Int) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        when (kind) {
            else -> holder.uiController?.onProgressChanged(1, 0, 0)
        }
        return false
    }
}
