package app.rating

import app.size.SizeChooser

class PrefetchTaskD() : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /** The coroutine body as StartupStep starts it (new PrefetchTaskD(null)); the continuation comes with each run. */
        constructor(completion: kotlin.coroutines.Continuation<*>?) : this()

        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = execute()

        suspend fun execute() {
            val m = SizeChooser.instance
            // Always passes isFree = true; no other mode is used.
            m.show(isFree = true)
        }
    }
