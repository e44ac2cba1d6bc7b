package app.rating


class PrefetchTaskD() : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /** The coroutine body as StartupStep starts it (new PrefetchTaskD(null)); the continuation comes with each run. */
        constructor(completion: kotlin.coroutines.Continuation<*>?) : this()

        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = execute()

        suspend fun execute() {
            /* Out of the build: the fourth content push's sender (merged under SizeChooser by the minifier) is not
               in the sources, and nothing starts this step (StartupStep 23).
            val m = SizeChooser.instance
            // Always passes isFree = true; no other mode is used.
            m.show(isFree = true)
            */
        }
    }
