/*
 * Base for restricted suspend lambdas: stores the parameter count and, while no completion is
 * attached, renders itself as a lambda through Reflection.
 */
package app.coro

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class LambdaBase(arity: Int, completion: Continuation<Any?>?) : RestrictedCoroutineBase(completion), FunctionBase<kotlin.Any?> {

    final override val arity: Int = arity

    final override fun toString(): String {
        return if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }
}
