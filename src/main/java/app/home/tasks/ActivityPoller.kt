package app.home.tasks

import com.tools.web.hi.browser.ui.home.MeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Refreshes the activity every 20 seconds while the scope is active
suspend fun CoroutineScope.ActivityPoller(delayMs: Long, activity: MeActivity) {
    // The initial wait applies only to a resumed activity not yet loaded; otherwise refreshing
    // starts at once.
    if (delayMs > 0 && !activity.loaded && activity.resumed) {
        delay(delayMs)
    }
    while (isActive) {
        activity.refresh(false)
        delay(20000)
    }
}
