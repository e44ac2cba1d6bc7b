package notify

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The notification manager for one context: cancel posted notifications and ask whether posting is allowed. */
class NotificationHelper(context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    fun cancel(id: Int) = manager.cancel(id)

    fun areNotificationsEnabled(): Boolean = manager.areNotificationsEnabled()
}
