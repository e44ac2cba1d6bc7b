/*
 * Like LambdaBase but built on CoroutineBase, so it also carries a context; toString uses lambda
 * form only without a completion.
 */
package app.coro

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambdaBase(arity: Int, completion: Continuation<Any?>?) : CoroutineBase(completion), FunctionBase<kotlin.Any?> {

    final override val arity: Int = arity

    final override fun toString(): String {
        return if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }
}
