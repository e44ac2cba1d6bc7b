/*
 * Holds the resume state for AdDelayCoroutine.loadAdIfVisible. Each resume stores the value in
 * result, sets the sign bit of label and re-enters that function with this object as its
 * continuation.
 */
package app.news;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class BindContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public BindContinuation(Continuation command) {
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
