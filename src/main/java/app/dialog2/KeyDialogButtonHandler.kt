/*
 * Handles a click on one of the key dialog's buttons, chosen by action. With 0 the dialog is
 * dismissed and its cancel callback runs if set. With any other value, the activity and two
 * callbacks, each running a DialogActionRunnable on the dialog, go to
 * ViewEventPredictor.requestNotificationPermission.
 */
package app.dialog2

import android.view.View
import app.billing2.DialogActionRunnable
import app.events.ViewEventPredictor
import kotlin.jvm.internal.Lambda

class KeyDialogButtonHandler(
    val owner: KeyDialogFragment,
    val action: Int
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // 取消按钮
                owner.dismissAllowingStateLoss()
                // The callback is read after dismissing. A null callback means nothing runs.
                val cancelCallback = owner.onCancelCallback
                if (cancelCallback != null) {
                    cancelCallback.invoke()
                }
            }
            else -> {
                // 确认按钮
                val activity = owner.requireActivity()
                // Any action other than 0 is treated as confirm, which leaves the dialog open.
                ViewEventPredictor.requestNotificationPermission(
                    activity,
                    { DialogActionRunnable(owner, 2).invoke() },
                    { DialogActionRunnable(owner, 3).invoke() }
                )
            }
        }
    }
}
