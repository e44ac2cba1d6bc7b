package foreground

import android.content.Intent
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.download.DownloadForegroundService

/** Ends the download foreground service once the download it was kept for has ended. */
object ForegroundNotifier {

    /**
     * Asks the service to leave the foreground and stop: with [clear] its notification is removed
     * too (ACTION_STOP_CLEAR), otherwise it stays on screen (ACTION_STOP).
     */
    @JvmStatic
    fun update(clear: Boolean) {
        if (!DownloadForegroundService.isForegroundStarted) return
        val context = BaseApplication.getAppContext()
        val intent = Intent(context, DownloadForegroundService::class.java)
        intent.action = if (clear) "ACTION_STOP_CLEAR" else "ACTION_STOP"
        runCatching { context.startService(intent) }.onFailure { it.printStackTrace() }
    }
}
