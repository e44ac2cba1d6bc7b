/*
 * After two seconds, if the shared flag is still false and more than transient activities remain,
 * sets the flag, clears AdManager's showing state and reports the ad as loaded to the optional
 * listener; each branch logs its own event once.
 */
package app.ads2

import com.tools.web.hi.browser.app.BaseApplication
import app.analytics2.AnalyticsReporter
import kotlin.jvm.internal.Ref.BooleanRef as ValueRef
import kotlinx.coroutines.delay
import app.ads.AdManager

class HotOpenFallbackTask(
    val appState: ValueRef,
    val adListener: AdEventListener?
) {
    suspend fun run() {
        delay(2000L)
        AnalyticsReporter.reportOnce("HB_openi8", null)
        if (!appState.element) {
            AnalyticsReporter.reportOnce("HB_openi9", null)
            if (BaseApplication.isOnlyTransientActivities) {
                AnalyticsReporter.reportOnce("HB_openi10", null)
            } else {
                AnalyticsReporter.reportOnce("HB_openi11", null)
                appState.element = true
                AdManager.isAdShowing = false
                adListener?.onAdLoaded()
            }
        }
    }
}
