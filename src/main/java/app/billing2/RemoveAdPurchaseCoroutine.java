package app.billing2;

import ag.ResultUtils;
import com.android.billingclient.api.Purchase;
import app.billing.PayDialogHelper;
import ads.adapter.AdCallbackAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.coroutine.Continuation2;
import ol.CoroutineSingletons;
import app.coro.SuspendLambdaBase;
import po.CoroutineScope;

/**
 * Verifies a purchase as REMOVE_AD. RemoveAllAdsPurchaseCoroutine does the same for ALL with
 * adapter variant 0.
 */
public final class RemoveAdPurchaseCoroutine extends SuspendLambdaBase implements Function2 {
    public final BillingManager $callback;
    public final Purchase $purchase;

    public RemoveAdPurchaseCoroutine(Purchase purchase, BillingManager billingManager, Continuation2 continuation2) {
        super(2, continuation2);
        this.$purchase = purchase;
        this.$callback = billingManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveAdPurchaseCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // The purchase and callback are carried into each new instance unchanged.
        return new RemoveAdPurchaseCoroutine(this.$purchase, this.$callback, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any verification starts.
        ResultUtils.throwOnFailure(obj);
        ProductType productType = ProductType.REMOVE_AD;
        // The adapter variant 1 selects the remove-ad path. Changing it sends the callback down
        // another branch.
        PayDialogHelper.verifyPurchase(this.$purchase, 0, productType, new AdCallbackAdapter(this.$callback, 1));
        return Unit.INSTANCE;
    }
}
