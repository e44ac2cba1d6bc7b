package app.flow

import kotlin.coroutines.Continuation

/**
 * While a data store's reader waits for its value: skips the state [seen] when the read started
 * (it is stale) unless that state already held a value or was final.
 */
class StoreReadAction(private val seen: h2.k0_2, continuation: Continuation<*>?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?): Boolean =
        if (seen is h2.c_2 || seen is h2.i_2) false else state === seen
}
