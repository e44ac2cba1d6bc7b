/*
 * Receives broadcasts and shows a "shortcut added" toast only for ACTION_CREATE_SHORTCUT with one
 * specific shortcut ID extra. The companion holds a registration flag and an instance for the code
 * that registers the receiver.
 */
package app.billing2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlin.jvm.internal.Intrinsics
import toast.ToastHelper
import com.tools.web.hi.browser.R

class ShortcutReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val id = intent.getStringExtra("android.intent.extra.shortcut.ID")
        Intrinsics.checkNotNull(this)
        // Both the action and the ID must match; any other broadcast is ignored.
        if (Intent.ACTION_CREATE_SHORTCUT == action && "rtrthrhrthrt" == id) {
            ToastHelper.showAppToastRes(R.string.shortcut_added)
        }
    }

    companion object {
        var registered: Boolean = false

        var instance: ShortcutReceiver? = null
    }
}
