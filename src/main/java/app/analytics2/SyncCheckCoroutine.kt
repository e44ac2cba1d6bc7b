/*
 * Coroutine body that waits three seconds and then, unless an upload is already marked as sending,
 * decides how to sync reports. With network access and a cached ad id, it first saves the id if it
 * differs from the last reported one. It then sends an empty registration report if not yet
 * registered, or marks sending and launches the pending-report task with the callback. Without
 * network or an id it clears the sending flag.
 */
package app.analytics2

import adid.AdIdHelper
import app.analytics3.FcmNotificationParams
import app.report.ReportCallback
import app.lifecycle.StartupStep
import common.AppScope as AppCoroutines
import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SyncCheckCoroutine(private val callback: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000L)
        if (!AnalyticsReporter.sending) {
            if (FcmNotificationParams.isInternetAvailable(BaseApplication.application())) {
                BaseApplication.application()
                val s = AdIdHelper.getCachedId()
                if (s != null) {
                    val d = AnalyticsReporter.reportedId
                    // The device id changed since the last report
                    if (d != null && d != s) {
                        // Launched separately, so this check does not wait for the id to be saved.
                        AppCoroutines.scope.launch(block = SaveReportIdJob(s, null) as suspend CoroutineScope.() -> Unit)
                    }
                    // A null registered state counts as unregistered, the same as false.
                    if (AnalyticsReporter.registered != true) {
                        AnalyticsReporter.sending = false
                        AnalyticsReporter.sendReport(
                            com.google.gson.JsonArray(),
                            ReportCallback(StartupStep.MARK_REGISTERED, 1)
                        )
                    } else {
                        // Set before the task is launched, so a later run of this check that sees
                        // the flag does nothing.
                        AnalyticsReporter.sending = true
                        AppCoroutines.scope.launch(block = PendingReportTask(callback))
                    }
                } else {
                    AnalyticsReporter.sending = false
                }
            } else {
                AnalyticsReporter.sending = false
            }
        }
    }
}
