/*
 * Routes touch events by kind: 0 sends them to a GestureDetector and any other value to
 * MRAIDAdWidget.a, and target must match the kind or the cast throws.
 */
package app.webview

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.vungle.ads.internal.ui.view.MRAIDAdWidget

class TouchDispatcher(private val target: Any, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> (target as GestureDetector).onTouchEvent(event)
            else -> MRAIDAdWidget.a(target as MRAIDAdWidget, v, event)
        }
    }
}
