/*
 * Polls a check every two seconds until it passes or the caller sets stopState. If stopState is
 * already set, or the check passes at once, the function returns without waiting or relaunching.
 */
package app.billing2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.events.ViewEventPredictor
import app.lanvinia.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.restartCheckCoroutine(
    stopState: Ref.BooleanRef,
    context: FragmentActivity,
    launchedState: Ref.BooleanRef,
) {
    when {
        stopState.element -> return
        ViewEventPredictor.ensureStorageDirs() -> return
        else -> {
            // The first poll comes only after this two-second wait, and each later poll is also
            // two seconds apart.
            delay(2000L)
            while (true) {
                if (stopState.element) {
                    return
                }
                when {
                    ViewEventPredictor.ensureStorageDirs() -> {
                        // The relaunch happens only when storageCheckCount is zero. It starts this
                        // activity's own class again and sets launchedState, so the caller can
                        // tell that a relaunch was started.
                        if (ViewEventPredictor.storageCheckCount == 0) {
                            try {
                                val intent = Intent(context, context::class.java)
                                intent.addFlags(603979776)
                                context.startActivity(intent)
                                launchedState.element = true
                            } catch (e: Exception) {
                                ErrorLogger.log(e)
                            }
                        }
                    }
                }

                val shouldStop = stopState.element
                if (shouldStop) {
                    return
                }

                // Any pass of the check ends the loop, whether or not a relaunch happened, so one
                // call relaunches at most once.
                val hasStorage = ViewEventPredictor.ensureStorageDirs()
                if (hasStorage) {
                    return
                }

                delay(2000L)
            }
        }
    }
}
