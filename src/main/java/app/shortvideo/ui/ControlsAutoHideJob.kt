/*
 * Runs an endless suspend loop that calls activity.updateBanner(false) every 20 seconds, after an
 * optional first wait.
 */
package app.shortvideo.ui

import com.tools.web.hi.browser.ui.video.ShortVideoActivity
import kotlinx.coroutines.delay

/**
 * 定时协程 Job：按条件先等待 delayMillis，之后每 20 秒调用一次 updateBanner(false)。
 */
class ControlsAutoHideJob(private val delayMillis: Long, private val activity: ShortVideoActivity) {

    suspend fun run() {
        if (delayMillis > 0) {
            if (!activity.keepBannerOnResume && activity.bannerHidden) delay(delayMillis)
        }
        // The loop has no exit, so only cancelling the calling coroutine stops it, at one of the
        // delay calls.
        while (true) {
            activity.updateBanner(false)
            delay(20_000)
        }
    }
}
