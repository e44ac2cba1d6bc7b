package analytics

import app.analytics2.PendingReportTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Sends the next batch of stored report rows (ActionHandler case 5 starts it while rows still wait). */
class UploadTask(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PendingReportTask {}.invoke(scope)
    }
}
