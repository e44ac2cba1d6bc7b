package app.home.tasks

import app.billing.PayDialogHelper
import kotlinx.coroutines.delay

/**
 * 延迟操作逻辑（协程）
 */
suspend fun delayedCoroutine(isFirst: Boolean) {
    delay(2222)
    // Any failure of the forced verify is swallowed, so callers never see it.
    try {
        PayDialogHelper.throttledVerify(
            isFirst = isFirst, force = true
        )
    } catch (ignored: Throwable) {
    }
}
