package app.dispatch

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import coroutine.FcmTokenSync
import image.ImageBindingAdapters
import kotlinx.coroutines.launch

/**
 * Completion of a Play services task, by kind. Kind 1: the FCM registration token was fetched; a
 * fetched token is synced with the server (FcmTokenSync) on the app scope.
 */
class TaskCompleteListener(private val kind: Int) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        when (kind) {
            1 -> {
                if (!task.isSuccessful) return
                val token = task.result ?: return
                if (token.isEmpty()) return
                // Kept as pending until the server has taken it (FcmTokenUploader clears it).
                app.ads.MmkvCache.remember(token, "NEED_UP_FCM_TOKEN")
                ImageBindingAdapters.appScope.launch {
                    FcmTokenSync(token)
                }
            }
        }
    }
}
