/*
 * Sleeps 20 seconds before each banner refresh with false, so nothing updates at once; the scope
 * is rechecked only between refreshes.
 */
package focus

import image.ImageBindingAdapters
import xl.CoroutineLauncher

// 作用域存活期间每 20 秒刷新一次
suspend fun activityTicker(scope: kotlinx.coroutines.CoroutineScope, fragment: BaseQrResultActivity) {
    while (ImageBindingAdapters.isActive(scope)) {
        CoroutineLauncher.delay(20000L)
        fragment.updateBanner(false)
    }
}
