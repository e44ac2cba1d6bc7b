package app.dispatch2

/** Work handed to an executor by DeferredTask kind 0. */
fun interface ExecutorClient {
    fun run()
}
