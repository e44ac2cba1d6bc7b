/*
 * Refreshes the PDF screen's banner in a loop until the scope is cancelled, with an optional first
 * wait.
 */
package app.pdf

import com.tools.web.hi.browser.ui.pdf.PdfFileListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PdfListPollerJob(
    private val delayMillis: Long,
    private val activity: PdfFileListActivity,
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val delayMs = delayMillis
        // The first wait needs a positive delay, forceReload false and canReload true; otherwise
        // the first refresh is immediate.
        if (delayMs > 0L && !activity.forceReload && activity.canReload) {
            delay(delayMs)
        }
        // refresh every 20 seconds while the scope is active
        while (scope.isActive) {
            activity.refreshBanner(false)
            delay(20_000L)
        }
    }
}
