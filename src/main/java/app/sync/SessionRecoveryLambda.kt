/*
 * Acts as a three-argument suspend lambda whose behaviour is fixed by kind at construction. Each
 * invoke call builds a new instance and stores the flow collector and a payload in fields: an
 * array of states for kind 0, a throwable otherwise. It then runs invokeSuspend once with Unit.
 * Kinds 0 and 1 emit a single value and use label to resume after the emit suspends. The remaining
 * kind emits nothing and finishes in one pass.
 */
package app.sync

import android.util.Log
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda as SuspendLambdaBase
import kotlin.coroutines.Continuation as Continuation2
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Function3 as FunctionThree
import support.util.InternalUtils
import app.lanvinia.ErrorLogger
import app.prefs.StateHolder
import app.result.ResultUtils
import java.io.Serializable

/**
 * Suspend lambda shared by three flow operators, selected by [kind]:
 * 0 emits the first state that is not [ConstraintsSatisfied.INSTANCE],
 * 1 logs a failed session read and emits an empty state,
 * any other kind prints and reports the error.
 */
class SessionRecoveryLambda : SuspendLambdaBase, FunctionThree<Any?, Any?, Any?, Any?> {
    constructor(kind: Int, completion: Continuation2<Any?>?) : super(3, completion) {
        this.kind = kind
    }

    val kind: Int
    /**
     * Set by invoke before invokeSuspend runs; kind 1 clears it before emitting.
     */
    var collector: FlowCollector<Any?>? = null

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val collector = this.collector
                        val states = payload as Array<ConstraintsState>
                        val satisfied = ConstraintsSatisfied.INSTANCE
                        var firstUnmet: ConstraintsState? = null
                        // Scans in order and stops at the first state not equal to the satisfied
                        // instance. For [satisfied, A, B] it picks A; an empty or all-satisfied
                        // array leaves null, so satisfied is emitted.
                        for (state in states) {
                            if (state != satisfied) {
                                firstUnmet = state
                                break
                            }
                        }
                        // Set before emitting so that a resume after suspension only checks the
                        // result.
                        label = 1
                        if (collector!!.emit(firstUnmet ?: satisfied, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            1 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val collector = this.collector
                        Log.e(
                            "FirebaseSessionsRepo",
                            "Error reading stored session data.",
                            payload as Throwable?
                        )
                        // The value emitted after the error is StateHolder(true); the collector is
                        // copied into a local before the field is cleared, so the emit still
                        // reaches it.
                        val emptyState = StateHolder(true)
                        this.collector = null
                        label = 1
                        if (collector!!.emit(emptyState, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            else -> {
                // This kind never suspends, so any label other than zero means resume was called
                // before invoke.
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ResultUtils.throwOnFailure(result)
                val flowCollector = collector
                val error = payload as Throwable
                error.printStackTrace()
                InternalUtils.checkCollector(flowCollector)
                ErrorLogger.log(error)
                return Unit
            }
        }
    }

    /**
     * Holds the state array for kind 0 and the caught throwable for kinds 1 and 2; invoke sets it
     * before invokeSuspend reads it.
     */
    var payload: Serializable? = null
    var label = 0
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val instance = SessionRecoveryLambda(
                    0,
                    p3 as Continuation2<Any?>?
                )
                instance.collector = p1 as FlowCollector<Any?>?
                instance.payload = p2 as Array<Any?>
                return instance.invokeSuspend(Unit)
            }

            // Both remaining kinds go through the typed invoke, which picks the kind of the new
            // instance.
            1 -> return invoke(
                p1 as FlowCollector<Any?>?,
                p2 as Throwable?,
                p3 as Continuation2<Any?>?
            )

            else -> return invoke(
                p1 as FlowCollector<Any?>?,
                p2 as Throwable?,
                p3 as Continuation2<Any?>?
            )
        }
    }

    /**
     * Builds a kind-1 instance for kind 1 and a kind-2 instance for any other kind, so calling
     * this on a kind-0 lambda yields the error-reporting behaviour.
     */
    operator fun invoke(
        flowCollector: FlowCollector<Any?>?,
        th: Throwable?,
        continuation2: Continuation2<Any?>?
    ): Any? {
        when (kind) {
            1 -> {
                val lambda = SessionRecoveryLambda(1, continuation2)
                lambda.collector = flowCollector
                lambda.payload = th
                return lambda.invokeSuspend(Unit)
            }

            else -> {
                val lambda = SessionRecoveryLambda(2, continuation2)
                lambda.collector = flowCollector
                lambda.payload = th
                return lambda.invokeSuspend(Unit)
            }
        }
    }
}
