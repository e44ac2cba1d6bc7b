/*
 * Turns GestureDetector callbacks into a single-tap listener and a double-tap listener.
 * lastTapTime is set only after a double tap. A tap-up within 300 ms of that time counts as
 * another double tap, and suppressNextTap then swallows the confirmed single tap that follows.
 */
package app.common.bind

import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent

class TapGestureListener : GestureDetector.SimpleOnGestureListener() {

    private var lastTapTime = 0L
    private var suppressNextTap = false

    var singleTapListener: ((MotionEvent) -> Boolean)? = null
    var tapListener: ((MotionEvent) -> Unit)? = null

    /**
     * GestureDetector needs true from onDown to keep tracking the rest of the gesture.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // 若一次单击事件距离上一次间隔时间小于300毫秒，则认为是双击事件，主动进行拦截
        if (SystemClock.uptimeMillis() - lastTapTime <= 300) {
            tapListener?.invoke(e)
            suppressNextTap = true
            lastTapTime = SystemClock.uptimeMillis()
            return true
        }
        return super.onSingleTapUp(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (suppressNextTap) {
            suppressNextTap = false
            return true
        }
        // Without a listener this falls back to the default, which returns false.
        return singleTapListener?.invoke(e) ?: super.onSingleTapConfirmed(e)
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        tapListener?.invoke(e)
        // No confirmed single tap follows a double tap, so nothing is left to swallow.
        suppressNextTap = false
        lastTapTime = SystemClock.uptimeMillis()
        return true
    }
}
