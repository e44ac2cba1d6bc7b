package app.home.tasks

import com.tools.web.hi.browser.ui.home.MainActivity
import kotlinx.coroutines.delay

/** The main screen's banner refresh: reloads the banner after the first delay and then every 20 s until cancelled. */
object PeriodicRefreshTask {
    private const val REFRESH_INTERVAL = 20_000L

    suspend fun run(firstDelay: Long, activity: MainActivity, fragmentName: String) {
        var wait = firstDelay
        while (true) {
            delay(wait.coerceAtLeast(0L))
            if (activity.isActivityDestroyed()) return
            activity.loadBanner(fragmentName, true)
            wait = REFRESH_INTERVAL
        }
    }
}
