/*
 * Adapts a Kotlin function to a LiveData Observer. Equality and hash follow the wrapped function,
 * so two wrappers of the same function compare equal.
 */
package app.launcher

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val kind: Int,
    private val function: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter &&
        function == other.functionDelegate

    override fun hashCode() = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
