/*
 * Handles MessageDialog button taps: index 0 runs the OK callback if set, and every tap then
 * dismisses the dialog.
 */
package app.dialogs

import android.view.View

class MessageClickListener(val dialog: MessageDialog, val buttonIndex: Int) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        onClick(view)
    }

    private fun onClick(view: View) {
        if (buttonIndex == 0) {
            dialog.onOkCallback?.invoke()
        }
        dialog.dismissAllowingStateLoss()
    }
}
