/*
 * Runs a click action only when the debounce window has passed since the last accepted click, and
 * passes the clicked view to one-argument actions.
 */
package app.binding.adapter

import android.view.View
import app.dialog.OneArgFunction
import app.dialog.ZeroArgFunction

class DebouncedClickListener(
    private val debounceMs: Long?,
    private val action: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        // lastClickTime is shared by every listener, so clicks are debounced app-wide
        if (System.currentTimeMillis() - lastClickTime > (debounceMs ?: 500L)) {
            lastClickTime = System.currentTimeMillis()
            when (action) {
                is ZeroArgFunction -> action.invoke()
                is OneArgFunction -> action.invoke(view)
            }
        }
    }
}
