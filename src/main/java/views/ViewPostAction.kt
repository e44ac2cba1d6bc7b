package views

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Work posted to a view's message queue, by kind. Kind 2: the bottom sheet that holds the view is
 * opened fully (a bottom-sheet dialog's content, once laid out).
 */
class ViewPostAction(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> expandSheet()
            else -> expandSheet()
        }
    }

    private fun expandSheet() {
        try {
            val sheet = view.parent as? View ?: return
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } catch (e: IllegalArgumentException) {
            // The view is not inside a bottom sheet: nothing to open.
        }
    }
}
