/*
 * Runs ClearBrowserDbTask as a coroutine body on the IO dispatcher, suspending until it finishes.
 */
package app.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackgroundTask {

    suspend fun run(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, ClearBrowserDbTask(null) as suspend CoroutineScope.() -> Any?)
    }
}
