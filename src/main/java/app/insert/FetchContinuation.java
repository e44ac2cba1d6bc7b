/*
 * Continuation state for GoodsFlowCollector.handleResponse: on resume it keeps the result and
 * re-enters handleResponse with itself so the suspended call can continue.
 */
package app.insert;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FetchContinuation extends ContinuationImpl {
    public GoodsFlowCollector pending;
    public Object result;
    public int stateBits;
    public final GoodsFlowCollector owner;

    public FetchContinuation(GoodsFlowCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells handleResponse that this is a resumption rather than a fresh
        // call.
        this.stateBits |= Integer.MIN_VALUE;
        return owner.handleResponse(null, this);
    }
}
