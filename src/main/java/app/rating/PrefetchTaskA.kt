package app.rating

import app.notification2.NotificationHelper

class PrefetchTaskA() : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /** The coroutine body as StartupStep starts it (new PrefetchTaskA(null)); the continuation comes with each run. */
        constructor(completion: kotlin.coroutines.Continuation<*>?) : this()

        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = execute()

        suspend fun execute() {
            val m = NotificationHelper
            // Always requests the free configuration; no other mode is passed.
            m.showNotificationSuspend(true)
        }
    }
