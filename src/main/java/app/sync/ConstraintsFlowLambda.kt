/*
 * Runs as a coroutine that tracks one work spec. It keeps the held controllers that have a
 * constraint on the spec, turns each into a producer flow, and combines those flows. It drops
 * repeated combined states and collects the result with a kind-0 EventCollector, which hands every
 * state to the listener. The label field makes invokeSuspend resumable: the first pass builds the
 * flows and starts collecting, and a resume after suspension only checks the result. The create
 * and invoke pair builds a fresh instance with the same tracker, spec and listener before running
 * it.
 */
package app.sync

import app.base.CoroutineSingletons
import app.channels.BufferOverflow
import app.flow.ClassifierFactory
import app.flow.StateFlowCollector
import app.controllers.ConstraintController
import app.controllers.ControllerTrackBlock
import app.coro.SuspendLambdaBase
import kotlin.coroutines.Continuation as Continuation2
import app.flow.DistinctFlow
import app.flow.Flow
import app.flow.ProducerFlow
import app.flow.StateFlow
import kotlinx.coroutines.CoroutineScope
import app.keys.KeyLambdas
import app.result.ResultUtils
import app.work.ListConverter
import kotlin.coroutines.EmptyCoroutineContext

class ConstraintsFlowLambda(
    val tracker: ConstraintControllers,
    val spec: ListConverter,
    val listener: BookmarkEditContractDefaults,
    completion: Continuation2<Any?>?
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Zero before the first pass and one once collection has started; any other value on resume is
     * rejected.
     */
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val tracker = this.tracker
                val workSpec = spec
                // Only controllers that have a constraint on the spec are tracked
                val matchingControllers = (tracker.controllers as Iterable<*>).filter { element ->
                    (element as ConstraintController).hasConstraint(workSpec)
                }
                // Flows follow the order of the held list, one per matching controller, each
                // driven by a ControllerTrackBlock for that controller.
                val flows: List<Flow> = matchingControllers.map { controller ->
                    ProducerFlow(
                        ControllerTrackBlock(controller as ConstraintController, null),
                        EmptyCoroutineContext,
                        -2,
                        BufferOverflow.SUSPEND
                    )
                }
                val combinedFlow = StateFlowCollector(flows.toList().toTypedArray(), 1)
                var combined: Flow = combinedFlow
                // Only emit when the combined state changes
                if (combined !is StateFlow) {
                    val keySelector = KeyLambdas.defaultKeySelector
                    val areEquivalent = ClassifierFactory.defaultEquivalence
                    // Both checks use identity: an existing DistinctFlow is reused only when it
                    // already has the default key selector and equivalence; otherwise the combined
                    // flow is wrapped.
                    if (combined !is DistinctFlow ||
                        combined.keySelector !== keySelector ||
                        combined.areEquivalent !== areEquivalent
                    ) {
                        combined = DistinctFlow(combinedFlow)
                    }
                }
                val flowCollector = EventCollector(0, listener, workSpec)
                label = 1
                // The label is set first so that, if collection suspends, the resume enters branch
                // 1 instead of rebuilding the flows.
                if (combined.collect(flowCollector, this) === suspended) {
                    return suspended
                }
            }

            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * The scope argument is only cast, and each call runs a new instance, so this instance's own
     * label is left untouched.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope?, p2 as Continuation2<Any?>?) as ConstraintsFlowLambda).invokeSuspend(Unit)

    override fun create(value: Any?, completion: Continuation2<Any?>?): Continuation2<Any?> {
        return ConstraintsFlowLambda(tracker, spec, listener, completion)
    }
}
