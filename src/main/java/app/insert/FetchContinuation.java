package app.insert;

import app.coro.CoroutineBase;
import app.coroutine.Continuation2;

public final class FetchContinuation extends CoroutineBase {
    public GoodsFlowCollector pending;
    public Object result;
    public int stateBits;
    public final GoodsFlowCollector owner;

    public FetchContinuation(GoodsFlowCollector owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, so handleResponse is re-entered with a null argument and
        // reads its state from here.
        this.stateBits |= Integer.MIN_VALUE;
        return owner.handleResponse(null, this);
    }
}
