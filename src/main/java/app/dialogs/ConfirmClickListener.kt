/*
 * Handles a ConfirmDialog button tap by running the callback chosen by index, if set, then
 * dismissing the dialog.
 */
package app.dialogs

import android.view.View

class ConfirmClickListener(val dialog: ConfirmDialog, val buttonIndex: Int) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        onClick(view)
    }

    private fun onClick(view: View) {
        // Only index 0 cancels.
        when (buttonIndex) {
            0 -> dialog.onCancelCallback?.invoke()
            else -> dialog.onContinueCallback?.invoke()
        }

        dialog.dismissAllowingStateLoss()
    }
}
