/*
 * Uses the same loop as the GPS check but tests internet availability through the application
 * context. On success it records its own event before restarting the weather screen.
 */
package app.weather

import app.analytics2.AnalyticsReporter
import app.analytics3.FcmNotificationParams
import app.base.AppUtils
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import kotlinx.coroutines.delay

// Polls once a second until the network is available, then reports it and reloads the screen.
class WifiSwitchCheckJob(
    private val activity: WeatherActivity
) {

    suspend fun run() {
        delay(1000L)
        while (true) {
            // Checking for a closing activity first means a finishing screen is never reported or
            // restarted. Cancelling bindingHelper ends the coroutine that the Wi-Fi click launched
            // to run this loop.
            if (activity.isFinishing || activity.isDestroyed) {
                activity.bindingHelper?.cancel()
                return
            }
            val application = AppUtils.getApplication()
            if (FcmNotificationParams.isInternetAvailable(
                    application
                )
            ) {
                break
            }
            delay(1000L)
        }
        AnalyticsReporter.reportOnce("HB_Wifi_Switch_Opened", null)
        WeatherActivity.Companion.restartAfterDelay(activity)
    }
}
