/*
 * Wraps a DispatchLambda as a java.util.function.BiConsumer so a map's forEach can pass each key
 * and value to it; every kind value makes the same two-argument invoke call and drops the result.
 */
package app.analytics2

import app.callbacks.DispatchLambda
import java.util.function.BiConsumer

class BiConsumerAdapter(
    consumer: DispatchLambda,
    private val kind: Int,
) : BiConsumer<Any?, Any?> {
    private val consumer: Function2<Any?, Any?, Any?> = consumer

    override fun accept(key: Any?, value: Any?) {
        when (kind) {
            0 -> consumer.invoke(key, value)
            1 -> {
                consumer.invoke(key, value)
            }

            else -> {
                consumer.invoke(key, value)
            }
        }
    }
}
