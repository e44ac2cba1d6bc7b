package notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.tools.web.hi.browser.push.ForegroundService

/**
 * System-dialog close broadcasts (registered by AppStartupTask): when the user leaves with the home
 * or recent-apps key, the static quick-access notification is put up again if it is due, as
 * ScreenReceiver does when the screen comes on.
 */
class SystemDialogReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_CLOSE_SYSTEM_DIALOGS) return
        val reason = intent.getStringExtra("reason")
        if (reason == "homekey" || reason == "recentapps") {
            try {
                ForegroundService.serviceHelper.startStaticNotify(context.applicationContext as ContextWrapper, false)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    companion object {
        @JvmField
        var instance: SystemDialogReceiver? = null
    }
}
