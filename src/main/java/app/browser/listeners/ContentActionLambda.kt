package app.browser.listeners

import android.view.View
import com.tools.web.hi.browser.ui.history.HistoryContentVM
import kotlin.jvm.internal.Lambda

/**
 * Kind 0 expects a View argument and any other kind a Boolean; the wrong type throws
 * ClassCastException.
 */
class ContentActionLambda(
    val contentVm: HistoryContentVM,
    val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (kind) {
            // kind 0 opens the popup menu for the clicked entry, any other kind flips visibility
            0 -> {
                val v = p as View
                contentVm.parent.showPopupMenu(v, contentVm.entity)
            }
            else -> {
                // The new value is the negation of the argument, so passing the current visibility
                // toggles it.
                contentVm.visible.setValue(!(p as Boolean))
            }
        }
    }
}
