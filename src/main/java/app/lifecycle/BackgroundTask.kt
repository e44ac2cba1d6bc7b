package app.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackgroundTask {

    suspend fun run(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            ClearBrowserDbTask().run()
        }
    }
}
