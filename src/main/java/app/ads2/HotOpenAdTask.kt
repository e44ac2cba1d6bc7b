/*
 * After two seconds, dismisses the hot-open ad through the listener if the shared flag is still
 * false and BaseApplication is not left with only transient activities; each branch logs its own
 * event once.
 */
package app.ads2

import com.tools.web.hi.browser.app.BaseApplication
import app.analytics2.AnalyticsReporter
import kotlin.jvm.internal.Ref.BooleanRef as ValueRef
import kotlinx.coroutines.delay
import app.ads.AdManager

class HotOpenAdTask(
    val appState: ValueRef,
    val listener: AdDisplay
) {
    suspend fun run() {
        delay(2000L)
        AnalyticsReporter.reportOnce("HB_openi4", null)
        if (!appState.element) {
            AnalyticsReporter.reportOnce("HB_openi5", null)
            if (BaseApplication.isOnlyTransientActivities) {
                AnalyticsReporter.reportOnce("HB_openi6", null)
            } else {
                AnalyticsReporter.reportOnce("HB_openi7", null)
                // Set before dismissing so any other path sharing this flag skips.
                appState.element = true
                AdManager.onAdDismissed(listener)
            }
        }
    }
}
