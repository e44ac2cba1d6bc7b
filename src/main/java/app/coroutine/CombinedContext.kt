/*
 * Serializable array of coroutine contexts, merged back into one context on deserialization.
 */
package app.coroutine

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    @JvmField val elements: Array<CoroutineContext>
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 0
    }

    private fun readResolve(): Any {
        // Combines the elements left to right with plus, so an empty array yields the empty
        // context.
        return elements.fold<CoroutineContext, CoroutineContext>(EmptyCoroutineContext) { result, element -> result + element }
    }
}
