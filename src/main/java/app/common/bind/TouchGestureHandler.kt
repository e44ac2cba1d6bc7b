/*
 * A touch listener that passes a view's events to a lazily built GestureDetector. A
 * TapGestureListener routes double taps to onDoubleTap and confirmed single taps to onTap.
 * primaryCallback and secondaryCallback are the same two handlers, typed to take callbacks that
 * return any value.
 */
package app.common.bind

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class TouchGestureHandler(touchView: View) : View.OnTouchListener {
    var onTap: ((MotionEvent) -> Unit)? = null
    var onDoubleTap: ((MotionEvent) -> Unit)? = null

    /** The single-tap (onTap) and double-tap (onDoubleTap) handlers under the bindings' names. */
    var primaryCallback: ((MotionEvent) -> Any)?
        get() = onTap
        set(value) {
            // The callback's result is dropped so it fits onTap's Unit type. The getter can return
            // onTap directly because a Unit-returning function is also a function returning Any.
            onTap = value?.let { callback -> { event: MotionEvent -> callback(event); Unit } }
        }

    var secondaryCallback: ((MotionEvent) -> Any)?
        get() = onDoubleTap
        set(value) {
            onDoubleTap = value?.let { callback -> { event: MotionEvent -> callback(event); Unit } }
        }

    /**
     * Built on first touch from the view's context, with the two lambdas reading onTap and
     * onDoubleTap each time, so later reassignment still takes effect.
     */
    private val gestureDetector by lazy {
        GestureDetector(touchView.context, TapGestureListener().apply {
            tapListener = {
                onDoubleTap?.invoke(it)
            }
            singleTapListener = {
                onTap?.invoke(it)
                false
            }
        })
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }
}
