package app.notify

import app.events.ViewEventPredictor

/** Whether the app may show notifications (the app's notification-permission check). */
object NotifyPermission {
    @JvmStatic
    fun isGranted(silent: Boolean): Boolean = ViewEventPredictor.checkNotificationPermission(silent)

    @JvmStatic
    fun isAllowed(silent: Boolean): Boolean = isGranted(silent)
}
