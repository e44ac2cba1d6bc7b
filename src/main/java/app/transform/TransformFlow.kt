package app.transform

import app.sync.EventCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that passes each value of upstream through one of the app's transforms, chosen by kind:
 * 1 is the logout answer (EventCollector kind 3 with argument, the signed-out user's id holder),
 * which emits whether the logout went through.
 */
class TransformFlow(
    private val upstream: Flow<*>,
    private val argument: Any?,
    private val kind: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            1 -> upstream.collect(EventCollector(3, collector, argument))
            else -> upstream.collect { collector.emit(it) }
        }
    }
}
