/*
 * Click handler for PromptDialogFragment, selected by the action tag the fragment passes in. Tag 0
 * runs the owner's cancel callback, if any, then dismisses. Every other tag asks
 * ViewEventPredictor for notification permission, giving it two callbacks that run
 * NotificationGuideAction for the owner with codes 2 and 3.
 */
package app.dialog2

import android.view.View
import app.billing2.NotificationGuideAction
import app.events.ViewEventPredictor
import kotlin.jvm.internal.Lambda

class PromptDialogClickHandler(
    val owner: PromptDialogFragment,
    val action: Int
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // 稍后按钮
                val callback = owner.onCancelCallback
                if (callback != null) {
                    callback.invoke()
                }
                owner.dismissAllowingStateLoss()
            }
            1 -> {
                // 确认按钮
                val activity = owner.requireActivity()
                ViewEventPredictor.requestNotificationPermission(
                    activity,
                    { NotificationGuideAction(owner, 2).invoke() },
                    { NotificationGuideAction(owner, 3).invoke() }
                )
            }
            else -> {
                val activity = owner.requireActivity()
                ViewEventPredictor.requestNotificationPermission(
                    activity,
                    { NotificationGuideAction(owner, 2).invoke() },
                    { NotificationGuideAction(owner, 3).invoke() }
                )
            }
        }
    }
}
