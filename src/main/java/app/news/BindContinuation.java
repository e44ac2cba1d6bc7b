package app.news;

import app.coro.CoroutineBase;
import app.coroutine.Continuation2;

/**
 * Saved state for AdDelayCoroutine.loadAdIfVisible; only the label and result are kept.
 */
public final class BindContinuation extends CoroutineBase {
    public Object result;
    public int label;

    public BindContinuation(Continuation2 command) {
        super(command);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The sign bit marks the continuation as resumed
        this.label = Integer.MIN_VALUE | this.label;
        return AdDelayCoroutine.loadAdIfVisible(null, 0, null, null, null, null, this);
    }
}
