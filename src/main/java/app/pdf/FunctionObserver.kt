/*
 * Adapts a one-argument function to a LiveData Observer and passes each onChanged value to it.
 * Equality and hash come from the wrapped function, so two wrappers around one function match.
 */
package app.pdf

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val kind: Int, private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            function == other.getFunctionDelegate()
    }

    override fun onChanged(arg: Any?) {
        function.invoke(arg)
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
