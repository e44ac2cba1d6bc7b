package app.camera

import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class PeriodicHideControlsLoop(
    private val delayMillis: Long,
    private val activity: CameraTransActivity,
) {

    // Optional initial wait, then reloads the banner every 20 seconds while the scope is active.
    suspend fun run(scope: CoroutineScope) {
        // Waits only for a positive delay while the banner is visible but not yet ready. Otherwise
        // the first load happens immediately.
        if (delayMillis > 0 && !activity.bannerReady && activity.bannerVisible) delay(delayMillis)
        while (scope.isActive) {
            activity.loadBanner(false)
            delay(20000L)
        }
    }
}
