package notify

import com.tools.web.hi.browser.push.ForegroundService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Run on every start command: keeps the service in the foreground with a fresh static
 * notification (the system requires it after startForegroundService), refreshing it in place.
 */
class ForegroundStartGuardCoroutine(
    private val service: ForegroundService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ForegroundService.foregroundActive = true
        val notification = StaticNotifier.postNotification(true) ?: return
        withContext(Dispatchers.Main) {
            service.startForegroundNotification(notification)
        }
    }
}
