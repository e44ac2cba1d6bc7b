package app.rating

import app.media2.MediaUtils

class PrefetchTaskC() : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /** The coroutine body as StartupStep starts it (new PrefetchTaskC(null)); the continuation comes with each run. */
        constructor(completion: kotlin.coroutines.Continuation<*>?) : this()

        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = execute()

        suspend fun execute() {
            val m = MediaUtils.notificationSender
            // Always passes isFree = true; no other mode is used.
            m.sendNotification(true)
        }
    }
