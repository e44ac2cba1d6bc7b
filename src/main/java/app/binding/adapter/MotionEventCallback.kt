package app.binding.adapter

import android.view.MotionEvent
import android.view.View
import app.dialog.OneArgFunction

class MotionEventCallback(
    private val callback: OneArgFunction?,
    private val view: View,
    private val kind: Int
) : (MotionEvent) -> Any {

    override fun invoke(event: MotionEvent): Any {
        // Runs for every event and gets the bound view, not the event.
        callback?.invoke(view)
        // Kind 0 reports the touch as handled, any other kind returns Unit
        return if (kind == 0) true else Unit
    }
}
