/*
 * Watches every global layout pass of a window and forwards the keyboard height from KeyboardUtils
 * to a DispatchListener, keeping the last value in the first slot of a shared int array.
 */
package app.billing2

import android.view.ViewTreeObserver
import android.view.Window
import app.bookmark.DispatchListener
import keyboard.KeyboardUtils

class ViewHeightListener(private val window: Window, private val heights: IntArray, private val listener: DispatchListener) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        try {
            // Exceptions from the lookup or the listener are swallowed; heights[0] is set only
            // after the callback, so a listener that throws is called again on the next layout.
            val calculateKeyboardHeight = KeyboardUtils.getKeyboardHeight(window)
            // Notifies the listener only when the height changed since the last layout.
            if (heights[0] != calculateKeyboardHeight) {
                listener.applyInsetPadding(calculateKeyboardHeight)
                heights[0] = calculateKeyboardHeight
            }
        } catch (e: Exception) {
        }
    }
}
