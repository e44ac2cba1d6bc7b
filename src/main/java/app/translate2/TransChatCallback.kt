/*
 * Serves as a one-argument callback for TransChatActivity whose action is fixed by kind. The kinds
 * toggle the primary dialog, schedule a delayed list task, open PayActivity, or show the settings
 * dialog. Any other kind offers an ad through an ActionDialog whose confirm action is a
 * TransChatProvider of kind 1.
 */
package app.translate2

import android.content.Intent
import app.dialog2.ActionDialog
import app.dialog2.cancelTextRes
import app.dialog2.confirmTextRes
import app.dialog2.messageRes
import app.dialog2.onCancel
import app.dialog2.onConfirm
import app.dialog2.titleRes
import app.callback.TaskRunnable
import app.media3.ActionTask
import app.news.SwitchLambda
import app.ads.AdState
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.pay.PayActivity
import com.tools.web.hi.browser.ui.translate.TransChatActivity

class TransChatCallback(
    private val activity: TransChatActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val z = p1 as Boolean
                if (z) {
                    activity.primaryDialog.show()
                } else {
                    activity.primaryDialog.dismiss()
                }
            }
            1 -> {
                val z2 = p1 as Boolean
                // Posts TaskRunnable kind 4 to run 60 ms later on the list view's message queue.
                activity.secondaryBinding.rvList.postDelayed(
                    TaskRunnable(
                        activity,
                        4,
                    ),
                    60L,
                )
            }
            2 -> {
                val intent = Intent(activity, PayActivity::class.java)
                // SwitchLambda(8) is applied to the intent before the activity is started.
                SwitchLambda(8).invoke(intent)
                activity.startActivity(intent)
            }
            3 -> {
                try {
                    // The flag is raised before showing, and this branch lowers it only when
                    // showing throws.
                    AdState.isDialogShowing = true
                    TransSettingsDialog().showSafely(activity.supportFragmentManager)
                } catch (e: Throwable) {
                    AdState.isDialogShowing = false
                }
            }
            else -> {
                // Confirm runs TransChatProvider kind 1, which shows an ad loaded for the
                // HB_Trans_back_insert placement, and cancel runs ActionTask kind 22.
                val dialog = ActionDialog()
                dialog.titleRes = R.string.trans_chat_ad_title
                dialog.messageRes = R.string.trans_chat_ad_message
                dialog.confirmTextRes = R.string.trans_chat_watch_ad
                dialog.cancelTextRes = R.string.dialog_cancel
                dialog.onConfirm = TransChatProvider(activity, 1)
                dialog.onCancel = ActionTask(dialog, 22)
                dialog.showSafely(activity.supportFragmentManager)
            }
        }
    }
}
