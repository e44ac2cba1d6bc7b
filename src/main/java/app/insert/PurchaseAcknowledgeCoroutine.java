/*
 * Coroutine body that handles a purchase-update list for PayActivity. invoke builds a fresh copy
 * bound to the given continuation through create and runs it at once. invokeSuspend first rethrows
 * any failure passed in. For a null or empty list it dismisses the activity's lazy model and shows
 * a toast; otherwise it verifies the first purchase through PayDialogHelper, using an
 * AdCallbackAdapter of kind 3. It never suspends and always completes with Unit.
 */
package app.insert;

import com.android.billingclient.api.Purchase;
import com.tools.web.hi.browser.ui.pay.PayActivity;

import java.util.List;

import ads.adapter.AdCallbackAdapter;
import app.result.ResultUtils;
import app.billing.PayDialogHelper;
import app.billing2.ProductType;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import toast.ToastHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

public final class PurchaseAcknowledgeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List purchases;
    public final PayActivity activity;

    public PurchaseAcknowledgeCoroutine(List purchases, PayActivity activity, Continuation completion) {
        super(2, completion);
        this.purchases = purchases;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies purchases and activity into a new instance, so each run gets its own
        // continuation.
        PurchaseAcknowledgeCoroutine coroutine = (PurchaseAcknowledgeCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PurchaseAcknowledgeCoroutine(purchases, activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        
        // A failed result passed in on resumption is rethrown here, before any list handling; on a
        // fresh start the value is Unit.
        ResultUtils.throwOnFailure(value);
        
        List list = purchases;
        // A null list is treated the same as an empty one.
        boolean isEmpty = (list == null || list.isEmpty());
        PayActivity activity = this.activity;

        if (isEmpty) {
            PayActivity.getLazyModel(activity).dismiss();
            ToastHelper.show(2131820959);
        } else {
            // Only the first purchase is verified, and any further entries are ignored.
            Purchase purchase = (Purchase) list.get(0);
            PayDialogHelper.verifyPurchase(
                purchase,
                1,
                ProductType.ALL,
                new AdCallbackAdapter(activity, 3)
            );
        }
        return Unit.INSTANCE;
    }
}
