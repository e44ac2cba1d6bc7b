package app.lifecycle

import app.billing2.ObserverHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedStartup {

    suspend fun run(scope: CoroutineScope) {
        // Waits half a second before touching ObserverHolder.
        delay(500)
        // Touches the holder so that it is initialized
        ObserverHolder.INSTANCE
    }
}
