package notify

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Re-posts the static notification of the running quick-access service (refresh: update it in place). */
class StaticNotifyBlock(
    private val refresh: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        StaticNotifier.postNotification(refresh)
    }
}
