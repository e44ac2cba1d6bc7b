/*
 * Shows at most one notification: the second helper is asked only when the first declines.
 */
package coroutine

import kotlinx.coroutines.CoroutineScope
import app.notification2.NotificationHelper
import app.notification2.NotificationHelper2

suspend fun CoroutineScope.ConsentCheck(params: Map<String, String>) {
    params.toString()
    if (NotificationHelper.shouldShowNotification()) {
        NotificationHelper.showNotificationSuspend(false)
    } else if (NotificationHelper2.shouldShowNotification()) {
        NotificationHelper2.fetchAndShow(false)
    }
}
