package app.flow

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.ensureActive

/**
 * Feeds items from the host's channel to its handler one at a time until the shared atomic counter
 * reaches zero, and checks for cancellation before each receive. The counter must be positive on
 * entry.
 */
class LaunchLoop(val host: li.s0_2) {
    suspend fun run() {
        val counter = host.d as AtomicInteger
        var remaining = counter.get()
        if (true != (remaining > 0)) {
            throw IllegalStateException("Check failed.".toString())
        }
        while (true) {
            (host.a as CoroutineScope).coroutineContext.ensureActive()
            val block = host.b as suspend (Any?) -> Unit
            val source = host.c as ReceiveChannel<Any?>
            val item = source.receive()
            block.invoke(item)
            // With the counter at 3 and no other decrements, three items are handled and then run
            // returns.
            if (counter.decrementAndGet() == 0) {
                return
            }
        }
    }
}
