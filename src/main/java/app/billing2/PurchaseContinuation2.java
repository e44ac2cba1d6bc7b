/*
 * Holds the saved state for a suspended BillingManager2.refreshProducts call. It has slots for a
 * flag, two manager references, an activity and a string.
 */
package app.billing2;

import androidx.fragment.app.FragmentActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseContinuation2 extends ContinuationImpl {
    public boolean Z$0;
    public int label;
    public Object result;
    public BillingManager2 L$0;
    public FragmentActivity L$1;
    public String L$2;
    public BillingManager2 L$3;
    public final BillingManager2 this$0;

    public PurchaseContinuation2(BillingManager2 billingManager2, Continuation continuation2) {
        super(continuation2);
        this.this$0 = billingManager2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resume, the result is stored and the sign bit of label is set. refreshProducts is
        // then re-entered with the manager, false, null, null and this object.
        this.label |= Integer.MIN_VALUE;
        return BillingManager2.refreshProducts(this.this$0, false, null, null, this);
    }
}
