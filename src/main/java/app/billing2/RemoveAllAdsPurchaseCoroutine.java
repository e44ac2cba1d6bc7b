/*
 * A coroutine body that sends a captured Play Billing Purchase to PayDialogHelper.verifyPurchase
 * as product type ALL. It passes 0 as the second argument and an AdCallbackAdapter wrapping the
 * captured BillingManager2 with variant 0. It finishes with Unit without suspending, and create
 * copies the purchase and manager onto a new instance for each launch.
 */
package app.billing2;

import app.result.ResultUtils;
import com.android.billingclient.api.Purchase;
import app.billing.PayDialogHelper;
import ads.adapter.AdCallbackAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class RemoveAllAdsPurchaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingManager2 $callback;
    public final Purchase $purchase;

    public RemoveAllAdsPurchaseCoroutine(Purchase purchase, BillingManager2 billingManager2, Continuation continuation2) {
        super(2, continuation2);
        this.$purchase = purchase;
        this.$callback = billingManager2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveAllAdsPurchaseCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new RemoveAllAdsPurchaseCoroutine(this.$purchase, this.$callback, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        ProductType productType = ProductType.ALL;
        // The sibling coroutine for ProductType.REMOVE_AD passes adapter variant 1 over a
        // BillingManager instead.
        PayDialogHelper.verifyPurchase(this.$purchase, 0, productType, new AdCallbackAdapter(this.$callback, 0));
        return Unit.INSTANCE;
    }
}
