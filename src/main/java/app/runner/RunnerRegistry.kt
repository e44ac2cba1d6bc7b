package app.runner

import app.function.ResultConsumer

/**
 * The callbacks waiting for a fetch that is already running, by the fetch's key: the first request
 * starts the work, later ones for the same key are queued here and all get the one result. Guarded by
 * [lock].
 */
object RunnerRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val pendingCallbacks = HashMap<String?, ArrayList<ResultConsumer?>>()
}
