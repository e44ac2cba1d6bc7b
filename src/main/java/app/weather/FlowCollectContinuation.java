/*
 * Continuation for a suspended call to the collector's k: on resume it keeps the value, sets the
 * sign bit of stateFlags and calls k again with null and itself.
 */
package app.weather;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.billing2.FlowCollectorWrapper;

public final class FlowCollectContinuation extends ContinuationImpl {
    public final FlowCollectorWrapper flowCollector;
    public int stateFlags;

    public FlowCollectContinuation(FlowCollectorWrapper state, Continuation completion) {
        super(completion);
        this.flowCollector = state;
    }

    public Object value;

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // The sign bit is the usual Kotlin marker that the call is a resumption of this
        // continuation rather than a new call.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.flowCollector.k(null, this);
    }
}
