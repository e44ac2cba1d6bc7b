/*
 * Every 20 seconds while the given scope is active, calls showAdIfNeeded with false; cancellation
 * ends the loop during the delay.
 */
package app.media3

import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun BrowseVideoActivity.runVideoRefresh(scope: CoroutineScope) {
    while (scope.isActive) {
        delay(20000)
        showAdIfNeeded(false)
    }
}
