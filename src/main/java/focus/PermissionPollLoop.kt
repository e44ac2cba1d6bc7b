package focus

import image.ImageBindingAdapters
import kotlinx.coroutines.CoroutineScope as TaskScope
import xl.CoroutineLauncher

/**
 * Calls [QrScanActivity.loadBannerAd] with `false` every 20 s while the
 * given scope is active.
 */
class PermissionPollLoop(
    val host: QrScanActivity,
) {

    suspend fun run(scope: TaskScope) {
        with(host) {
            while (ImageBindingAdapters.isActive(scope)) {
                // Delay comes first, so the first reload happens 20 s after start, not
                // immediately.
                CoroutineLauncher.delay(20_000)
                loadBannerAd(isAdShowing = false)
            }
        }
    }
}
