package guide

import androidx.core.app.NotificationManagerCompat
import com.tools.web.hi.browser.app.BaseApplication

/** Whether the app may post notifications now (the user has not turned them off for the app). */
object NotificationGuide {
    @JvmStatic
    fun createNotificationGuide(enabledOnly: Boolean): Boolean =
        NotificationManagerCompat.from(BaseApplication.instance).areNotificationsEnabled()
}
