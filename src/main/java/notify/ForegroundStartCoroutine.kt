package notify

import com.tools.web.hi.browser.push.ForegroundService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Started when the quick-access service is created: marks it running and in the foreground, builds
 * the static notification and puts the service in the foreground with it. Without a notification
 * (turned off, closed in the last 24 h, notifications disallowed) the service stops itself.
 */
class ForegroundStartCoroutine(
    private val service: ForegroundService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ForegroundService.isRunning = true
        ForegroundService.foregroundActive = true
        val notification = StaticNotifier.postNotification(false)
        withContext(Dispatchers.Main) {
            if (notification != null) {
                service.startForegroundNotification(notification)
            } else {
                ForegroundService.foregroundActive = false
                ForegroundService.isRunning = false
                service.stopSelf()
            }
        }
    }
}
