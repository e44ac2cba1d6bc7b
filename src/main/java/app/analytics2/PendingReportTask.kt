package app.analytics2

import kotlinx.coroutines.CoroutineScope

/** Sends the stored, not yet sent report events in one signed batch (SyncPendingRecords), then runs onComplete. */
class PendingReportTask(private val onComplete: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.SyncPendingRecords(onComplete)
    }
}
