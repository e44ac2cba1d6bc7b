/*
 * Holds the saved state for a suspended PayDialogHelper.showVipDialog call. Resuming re-enters
 * that method with this object in place of a fresh continuation.
 */
package app.billing2;

import app.billing.PayDialogHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallbackContinuation extends ContinuationImpl {
    public int label;
    public PayDialogHelper p$0;
    public Object result;
    public final PayDialogHelper this$0;

    public CallbackContinuation(PayDialogHelper payDialogHelper, Continuation continuation2) {
        super(continuation2);
        this.this$0 = payDialogHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells the re-entered method that this is a resume and not
        // a first call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.showVipDialog(null, this);
    }
}
