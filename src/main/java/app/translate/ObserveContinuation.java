package app.translate;

import app.coro.CoroutineBase;
import app.coroutine.Continuation2;

public final class ObserveContinuation extends CoroutineBase {
    public Object result;
    public int stateBits;
    public final ApiTranslator owner;

    public ObserveContinuation(ApiTranslator owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume before translate is re-entered with null arguments, its
        // state carried here.
        this.stateBits |= Integer.MIN_VALUE;
        return owner.translate(null, null, null, this);
    }
}
