/*
 * Runs as a suspend loop tied to a WeatherActivity. The first check comes one second after start.
 * A finishing or destroyed activity ends the wait without reporting or restarting.
 */
package app.weather

import app.analytics2.AnalyticsReporter
import app.location.LocationUtils
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import kotlinx.coroutines.delay

// Polls once a second until location is enabled, then reports it and reloads the screen.
class GpsPermissionCheckJob(
    private val activity: WeatherActivity
) {
    suspend fun run() {
        delay(1000L)
        while (true) {
            // Cancels the activity's bindingHelper job so the wait stops along with the screen.
            if (activity.isFinishing || activity.isDestroyed) {
                activity.bindingHelper?.cancel()
                return
            }
            if (LocationUtils.isLocationEnabled(activity)) {
                break
            }
            delay(1000L)
        }
        AnalyticsReporter.reportOnce("HB_GPS_Permission_Opened", null)
        WeatherActivity.Companion.restartAfterDelay(activity)
    }
}
