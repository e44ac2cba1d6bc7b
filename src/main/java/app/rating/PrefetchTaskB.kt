package app.rating

import app.notification2.NotificationHelper2

class PrefetchTaskB() : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /** The coroutine body as StartupStep starts it (new PrefetchTaskB(null)); the continuation comes with each run. */
        constructor(completion: kotlin.coroutines.Continuation<*>?) : this()

        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = execute()

        suspend fun execute() {
            val m = NotificationHelper2
            // Always passes isFree = true; no other mode is used.
            m.fetchAndShow(true)
        }
    }
