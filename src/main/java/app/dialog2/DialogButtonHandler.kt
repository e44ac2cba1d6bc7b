/*
 * A click handler for ActionDialog's buttons that runs the chosen callback and then closes the
 * fragment.
 */
package app.dialog2

import android.view.View
import kotlin.jvm.internal.Lambda

class DialogButtonHandler(
    val dialog: ActionDialog,
    val buttonIndex: Int
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        when (buttonIndex) {
            0 -> {
                dialog.cancelCallback?.invoke()
                // dismissAllowingStateLoss does not throw when the host has already saved its
                // state, whereas a plain dismiss would.
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                dialog.confirmCallback?.invoke()
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
