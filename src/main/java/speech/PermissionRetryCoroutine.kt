package speech

import android.Manifest
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.lanvinia.ErrorLogger
import app.util.BooleanFlag
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Runs while the user is on the system settings page for the microphone (MultiActionTask kind 1),
 * as the storage prompt's restartCheckCoroutine does for storage: it ends at once when the user is
 * already back ([stopped] set by RecordAudioPermissionObserver) or the permission is held;
 * otherwise it checks every 2 s and, once the microphone is granted, brings the screen back to the
 * front, until the user is back or the permission is held. The continuation argument is the one
 * the launcher passes (null).
 */
class PermissionRetryCoroutine(
    private val stopped: BooleanFlag,
    private val activity: FragmentActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private fun granted(): Boolean = XXPermissions.isGranted(activity, Manifest.permission.RECORD_AUDIO)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run() {
        if (stopped.value || granted()) return
        delay(2000L)
        while (true) {
            if (stopped.value) return
            if (granted()) {
                try {
                    val intent = Intent(activity, activity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
            }
            if (stopped.value || granted()) return
            delay(2000L)
        }
    }
}
