package app.dialog.listener

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Keeps the detect dialog's bottom sheet open at the height of its content: each time the list
 * is laid out (rows added or loaded), the sheet's peek height follows the sheet's height, so a
 * longer list is not cut off at the old peek height.
 */
class DetectSheetLayoutListener(private val fragment: DetectDialogFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val sheet = fragment.view?.parent as? View ?: return
        val behavior = try {
            BottomSheetBehavior.from(sheet)
        } catch (e: IllegalArgumentException) {
            return
        }
        if (sheet.height > 0 && behavior.peekHeight != sheet.height) {
            behavior.peekHeight = sheet.height
        }
    }
}
