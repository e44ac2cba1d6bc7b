/*
 * A view click handler for TwoButtonDialog that runs the chosen callback and then dismisses the
 * dialog.
 */
package app.dialog2

import android.view.View
import kotlin.jvm.internal.Lambda

class ButtonClickHandler(
    val dialog: TwoButtonDialog,
    val buttonIndex: Int
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        // Only 0 selects cancel; every other index, not just 1, selects confirm.
        when (buttonIndex) {
            0 -> {
                dialog.cancelCallback?.invoke()
                dialog.dismiss()
            }
            else -> {
                dialog.confirmCallback?.invoke()
                dialog.dismiss()
            }
        }
    }
}
