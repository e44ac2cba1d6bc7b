package app.webview

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

// Waits until either the lock timeout or the pending job completes; true if the job was not cancelled
suspend fun BrowserController.awaitJobCompletion(): Boolean = coroutineScope {
    // With no pending job, the result is false at once, before the timer starts.
    val target = jobHandle ?: return@coroutineScope false
    val deferred = async { this@awaitJobCompletion.waitForPrivateLock() }
    val jobs = listOf(deferred, target)
    // Polls every 100 ms, so completion is noticed up to 100 ms late.
    while (!jobs.any { it.isCompleted }) {
        delay(100L)
    }
    jobs.forEach { job ->
        if (job.isActive) {
            job.cancel(null)
        }
    }
    // True when the job finished first; if the timer won, the job was cancelled above, giving
    // false.
    return@coroutineScope !target.isCancelled
}
