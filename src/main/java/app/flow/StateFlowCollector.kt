/*
 * Builds a flow whose collect depends on the ordinal. Ordinal 0 collects the flow in ref through
 * an FcmTokenUploader with ordinal 0, so the collector sees only data and failures are thrown.
 * Ordinal 1 combines the array of flows in ref, and any other value runs the suspend block in ref
 * against a producer wrapping the collector and context.
 */
package app.flow

import app.transform.CombineTransform
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateFlowCollector(val ref: Any?, val _ordinal: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (_ordinal) {
            0 -> {
                var me = ref as Flow<Any?>
                me.collect(FcmTokenUploader(collector, 0))
                return
            }

            1 -> {
                var stateFlows = ref as Array<Flow<Any?>>

                val arrayFactory = ArrayFactory(stateFlows, 4)
                val transform = CombineTransform(0, null)
                val block = to.l_2(null, arrayFactory, transform, collector, stateFlows)
                // runs the combining block in its own scope, undispatched
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val coroutine = to.n_2(continuation, continuation.context)
                    // H's result is returned from the lambda, so collect suspends when it reports
                    // suspension and returns at once otherwise.
                    w.c_2.H(coroutine, coroutine, block)
                }
            }

            else -> {
                val upstream = ref as suspend (FlowCollector<Any?>) -> Unit
                val producer = to.r_2(collector, coroutineContext)

                try {
                    upstream.invoke(producer)
                } finally {
                    // Runs even when the upstream block throws.
                    producer.o()
                }

            }

        }

    }

    constructor(upstream: suspend (FlowCollector<Any?>) -> Unit) : this(upstream, 2) {
    }
}
