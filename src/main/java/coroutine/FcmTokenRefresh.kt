/*
 * Requests the Firebase messaging token every 30 minutes until the calling scope is cancelled, and
 * runCatching keeps a failed request from ending the loop.
 */
package coroutine

import app.dispatch.TaskCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.TimeUnit

// Periodically refresh FCM token in background (every 30 minutes)
suspend fun CoroutineScope.FcmTokenRefresh() {
    while (isActive) {
        // Waiting first means the first request comes 30 minutes after start.
        delay(TimeUnit.MINUTES.toMillis(30))
        runCatching {
            FirebaseMessaging.getInstance()?.token?.addOnCompleteListener(TaskCompleteListener(1))
        }
    }
}
