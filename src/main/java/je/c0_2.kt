package je

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile

/** The values of [source] from the first one [predicate] does not skip on (kotlinx's dropWhile; [kind] 2). */
class c0_2(private val source: Any, private val predicate: Any?, private val kind: Int) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        (source as Flow<Any?>).dropWhile(predicate as suspend (Any?) -> Boolean).collect(collector)
    }
}
