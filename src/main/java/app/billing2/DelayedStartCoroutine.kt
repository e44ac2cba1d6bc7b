/*
 * Coroutine body that pauses, then clears a single notification by id through a NotificationHelper
 * built on the application context.
 */
package app.billing2

import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import notify.NotificationConfig
import notify.NotificationHelper

internal class DelayedStartCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits one second, then cancels the permission-check notification InitActivity posted.
        delay(1000L)
        val notificationHelper = NotificationHelper(BaseApplication.getApplication())
        NotificationConfig.cache
        notificationHelper.cancel(903)
    }
}
