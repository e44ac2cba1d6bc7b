/*
 * Supplies a value on demand for TransChatActivity, chosen by kind: kind 1 shows an ad and yields
 * Unit, kind 2 yields the binding's includedLayout, and any other kind builds a new TextDialog.
 */
package app.translate2

import app.ads.AdManager
import app.anim.AnimBindings
import app.dialog2.TextDialog
import app.ui.binding.ActivityTransChatBinding
import com.tools.web.hi.browser.ui.translate.TransChatActivity

class TransChatProvider(
    private val activity: TransChatActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            1 -> {
                // The placement string passed to loadAd is also handed to TransLambda.
                AnimBindings.showAd(
                    activity,
                    AdManager.loadAd(activity, "HB_Trans_back_insert", null, true, false, 20),
                    false,
                    TransLambda(0, activity, "HB_Trans_back_insert"),
                )
                Unit
            }
            2 -> {
                val companion = TransChatActivity
                // The cast requires the binding to be an ActivityTransChatBinding, and any other
                // type throws ClassCastException.
                val binding = activity.binding as ActivityTransChatBinding
                binding.includedLayout
            }
            else -> {
                TextDialog(activity)
            }
        }
    }
}
