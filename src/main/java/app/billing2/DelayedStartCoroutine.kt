package app.billing2

import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import notify.NotificationConfig
import notify.NotificationHelper

internal class DelayedStartCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits one second before building the helper and showing the notification.
        delay(1000L)
        val notificationHelper = NotificationHelper(BaseApplication.getApplication())
        NotificationConfig.cache
        notificationHelper.show(903)
    }
}
