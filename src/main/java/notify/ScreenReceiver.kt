package notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tools.web.hi.browser.push.ForegroundService

/**
 * Screen on / off / unlock broadcasts (AppUtils.registerReceiver): isScreenOn follows them, and
 * when the screen comes on or the user unlocks, the static notification is put up again if due.
 */
class ScreenReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> isScreenOn = false
            Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT -> {
                isScreenOn = true
                try {
                    ForegroundService.serviceHelper.startStaticNotify(context.applicationContext as android.content.ContextWrapper, false)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }
    }

    companion object {
        @JvmField
        var instance: ScreenReceiver? = null

        @JvmField
        @Volatile
        var isScreenOn = true
    }
}
