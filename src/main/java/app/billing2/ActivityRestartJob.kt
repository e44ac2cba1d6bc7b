/*
 * Polls until ViewEventPredictor reports notification permission, then brings the owner's activity
 * class to the front from the application context and launches ForegroundStopCoroutine on the
 * application scope. If the predictor is no longer started at the top of any pass, run returns
 * without relaunching or launching anything.
 */
package app.billing2

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.events.ViewEventPredictor

class ActivityRestartJob(private val owner: androidx.lifecycle.LifecycleOwner) {
    suspend fun run() {
        // Polls every 1.5 s while the predictor is started, until the check passes.
        while (true) {
            if (!ViewEventPredictor.isStarted) return
            delay(1500)
            if (ViewEventPredictor.checkNotificationPermission(true)) break
        }
        try {
            // A non-AppCompatActivity owner makes this cast throw; the catch absorbs it and the
            // ForegroundStopCoroutine launch below still runs.
            val activity = owner as AppCompatActivity
            val intent = Intent(BaseApplication.getApplication(), activity.javaClass)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApplication.getApplication().startActivity(intent)
        } catch (e: Throwable) {
            Result.failure<Unit>(e)
        }
        AppUtils.applicationScope.launch { ForegroundStopCoroutine(null).invokeSuspend(Unit) }
    }
}
