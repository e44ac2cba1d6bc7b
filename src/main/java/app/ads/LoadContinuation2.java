package app.ads;

import app.coroutine.Continuation2;
import app.coro.CoroutineBase;

/**
 * Saved state for the suspending AdFormatBase.loadStep between resumptions.
 */
public final class LoadContinuation2 extends CoroutineBase {
    public int label;
    public Object result;
    // Format kept across suspension points
    public AdFormatBase savedFormat;
    public final AdFormatBase owner;


    public LoadContinuation2(AdFormatBase adFormatBase, Continuation2 continuation2) {
        super(continuation2);
        this.owner = adFormatBase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call, so loadStep continues from label instead of starting
        // over.
        this.label |= Integer.MIN_VALUE;
        return AdFormatBase.loadStep(this.owner, false, this);
    }
}
