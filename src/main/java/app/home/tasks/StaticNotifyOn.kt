package app.home.tasks

import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.push.ForegroundService

/**
 * The Me page's persistent-notification switch turned on (MeActionRunnable 9, after the switch
 * state is stored): the static notification is started, refreshed, as StartForegroundAction starts it.
 */
@Suppress("FunctionName")
suspend fun StaticNotifyOn() {
    ForegroundService.serviceHelper.startStaticNotify(BaseApplication.getApplication(), true)
}

/** The same start for the switch's second on-path (MeActionRunnable 12). */
@Suppress("FunctionName")
suspend fun StaticNotifySwitchOn() {
    ForegroundService.serviceHelper.startStaticNotify(BaseApplication.getApplication(), true)
}
