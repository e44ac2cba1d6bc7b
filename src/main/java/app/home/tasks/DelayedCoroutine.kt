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
            isLatestPurchase = isFirst, force = true
        )
    } catch (ignored: Throwable) {
    }
}

/** The delayed purchase check under the names the main screen calls. */
object DelayedCoroutine {
    /** After the main screen is built: the first forced check. */
    suspend fun run(activity: com.tools.web.hi.browser.ui.home.MainActivity) = delayedCoroutine(true)

    /** On each resume; isFirst is true only for the first resume after a new intent. */
    suspend fun resume(isFirst: Boolean) = delayedCoroutine(isFirst)
}
