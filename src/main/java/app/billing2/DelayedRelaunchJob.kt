/*
 * Brings the given activity's class to the front every 500 ms for as long as a caller-supplied
 * condition on the context holds, and ends once the passed scope is no longer active.
 */
package app.billing2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class DelayedRelaunchJob(private val condition: (Context) -> Boolean, private val context: FragmentActivity, private val activity: FragmentActivity) {
    suspend fun run(scope: CoroutineScope) {
        if (!scope.isActive) return
        delay(500)
        // Every 500 ms, brings the activity back to front while the condition holds.
        while (true) {
            if (condition(context)) {
                val intent = Intent(BaseApplication.getApplication(), activity.javaClass)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
            // The loop ends only when the scope is inactive; a false condition just skips the
            // launch and keeps polling.
            if (!scope.isActive) break
            delay(500)
        }
    }
}
