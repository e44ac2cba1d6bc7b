/*
 * Handles a store message. A read request (h2.n_2) calls store.f() depending on the current state,
 * and an h2.o_2 message is passed to h2.j0_2.b together with the store.
 */
package app.flow

class ReadStateCollector(val store: h2.j0_2) {
    suspend fun collect(message: h2.p_2) {
        when (message) {
            is h2.n_2 -> {
                val state = this.store.g.c() as h2.k0_2
                when (state) {
                    is h2.c_2 -> {

                    }

                    is h2.j_2 -> {
                        // a failed read is retried only if nothing changed since the request
                        if (state === message.a) {
                            this.store.f()
                        }

                    }

                    // The l0_2 state starts a read every time.
                    h2.l0_2 -> {
                        this.store.f()
                    }

                    is h2.i_2 -> {
                        throw IllegalStateException("Can't read in final state.".toString())
                    }
                }
            }

            is h2.o_2 -> {
                h2.j0_2.b(this.store, message)
            }
        }
    }
}
