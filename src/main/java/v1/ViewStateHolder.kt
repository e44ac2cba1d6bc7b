package v1

import android.view.View

/**
 * Kept in a view's tag by the AI chat binding: its controller switches the view's activated
 * state on for VIP users and off otherwise, so state-list drawables of the view follow it.
 */
class ViewStateHolder(view: View) {
    val controller = Controller(view)

    class Controller(private val view: View) {
        fun activate() {
            view.isActivated = true
        }

        fun deactivate() {
            view.isActivated = false
        }
    }
}
