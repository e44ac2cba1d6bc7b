/*
 * Starts a read when no data is cached, then collects the store's state flow through
 * StateFlowCollector ordinal 0, so the collector gets data values and failures are thrown.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class StoreWriter(val store: h2.j0_2) {
    suspend fun write(collector: FlowCollector<Any?>) {
        val state = store.g.c() as h2.k0_2
        // ask for a read unless a value is already cached
        if (state !is h2.c_2) {
            // The request carries the state seen here, which ReadStateCollector compares by
            // identity before retrying a failed read.
            val request = h2.n_2(state)
            store.i.c(request);
        }
        val readAction = StoreReadAction(state, null)
        val source = je.c0_2(this.store.g, readAction, 2)
        val mapped = StateFlowCollector(source, 0)
        mapped.collect(collector);
    }
}
