package notify

import app.analytics2.AnalyticsReporter

/** Reports that the user opened the app from a notification (its KEY_NOTIFY_TYPE and KEY_NOTIFY_FROM extras). */
object NotificationTracker {
    @JvmStatic
    fun trackClick(type: Int, from: Int) {
        AnalyticsReporter.reportEventWithArg("HB_Notice_click", "type=$type,from=$from")
    }
}
