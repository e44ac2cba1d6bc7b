/*
 * Reloads the activity's banner every 20 seconds until the coroutine scope is cancelled, with an
 * optional wait before the first load.
 */
package app.aihub

import com.tools.web.hi.browser.ui.ai.AiChatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ChatPollJob(private val delayMs: Long, private val activity: AiChatActivity) {
    suspend fun CoroutineScope.run() {
        // The first wait happens only when the delay is positive, no refresh is pending and the
        // banner is already shown.
        if (delayMs > 0L && !activity.needsBannerRefresh && activity.bannerShown) {
            delay(delayMs)
        }
        // Reload the banner every 20 seconds while the scope is alive
        while (isActive) {
            activity.loadBanner(false)
            delay(20000L)
        }
    }
}
