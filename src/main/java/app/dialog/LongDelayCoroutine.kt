/*
 * Waits 500 ms, then runs DialogDismissJob for this owner on the main dispatcher.
 */
package app.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun LongDelayCoroutineOwner.LongDelayCoroutine() {
    delay(500)
    withContext(Dispatchers.Main, DialogDismissJob(this@LongDelayCoroutine, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
