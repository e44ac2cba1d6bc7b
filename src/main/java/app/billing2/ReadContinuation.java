/*
 * Holds the state of a suspended BillingManager.consumePurchase call; that static method reads and
 * writes label and result when it resumes.
 */
package app.billing2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ReadContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit marks a resumption, so consumePurchase is re-entered with a null first
        // argument and the stored manager, while this object carries its state.
        return BillingManager.consumePurchase(null, this.billingManager, this);
    }
    public BillingManager savedManager;
    public final BillingManager billingManager;
    public ReadContinuation(BillingManager billingManager, Continuation continuation) {
        super(continuation);
        this.billingManager = billingManager;
    }
}
