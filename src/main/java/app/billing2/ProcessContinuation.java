/*
 * Holds the saved state for a suspended VerifyRequestCollector.onVerifyResult call. Resuming
 * stores the result and sets the sign bit of label to mark a resume. It then re-enters
 * onVerifyResult with null and this object.
 */
package app.billing2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public int label;
    public VerifyRequestCollector p$0;
    public Object result;
    public final VerifyRequestCollector this$0;

    public ProcessContinuation(VerifyRequestCollector verifyRequestCollector, Continuation continuation2) {
        super(continuation2);
        this.this$0 = verifyRequestCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onVerifyResult(null, this);
    }
}
