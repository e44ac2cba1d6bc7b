/*
 * Waits 50 ms, then runs CleanupDismissJob for this dialog on the main dispatcher.
 */
package app.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun BaseDialogFragment<*, *>.ShortDelayCoroutine() {
    delay(50)
    withContext(Dispatchers.Main, CleanupDismissJob(this@ShortDelayCoroutine, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
