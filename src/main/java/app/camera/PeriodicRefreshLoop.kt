package app.camera

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class PeriodicRefreshLoop(
    private val delayMillis: Long,
    private val dialog: CameraDlgFragment,
) {

    // Optional initial wait, then updates the banner every 20 seconds while the scope is active.
    suspend fun run(scope: CoroutineScope) {
        // Delays first only if the delay is positive, no ad is pending and ads are enabled.
        // Otherwise the first update happens immediately.
        if (delayMillis > 0 && !dialog.adPending && dialog.adEnabled) delay(delayMillis)
        while (scope.isActive) {
            dialog.updateBanner(false)
            delay(20000L)
        }
    }
}
