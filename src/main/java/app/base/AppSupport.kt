package app.base

import android.content.Context
import com.tools.web.hi.browser.app.BaseApplication
import notification.NotificationStyle

/** The application's notification-view helpers as the notification builders call them (BaseApplication's). */
object AppSupport {
    /** Custom notification views take the template's text colours themselves before Android Q. */
    @JvmStatic
    fun isTextStyleEnabled(): Boolean = BaseApplication.isPreQ()

    /** The system notification template's text colours for context. */
    @JvmStatic
    fun of(context: Context): NotificationStyle = BaseApplication.probeNotificationLayout(context)

    @JvmStatic
    fun getAppContext(): Context = BaseApplication.getAppContext()
}
