/*
 * Coroutine body that acts on a purchase result for the pay dialog. With no purchases it closes
 * the loading dialog and shows a toast. Otherwise it sends the first purchase to
 * PayDialogHelper.verifyPurchase as a REMOVE_AD product, with an AdCallbackAdapter for the dialog.
 * It never suspends and returns Unit either way.
 */
package app.dialog2;

import android.app.Dialog;

import com.android.billingclient.api.Purchase;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ads.adapter.AdCallbackAdapter;
import app.billing.PayDialogHelper;
import app.billing2.ProductType;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import toast.ToastHelper;

public final class RemovePurchaseJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final List purchases;
    public final PayDialog dialog;

    public RemovePurchaseJob(PayDialog dialog, List purchases, Continuation completion) {
        super(2, completion);
        this.purchases = purchases;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RemovePurchaseJob) create((CoroutineScope) coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The copy keeps the same dialog and list reference; only the continuation changes.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        List purchases = this.purchases;
        return new RemovePurchaseJob(dialog, purchases, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);

        List purchases = this.purchases;
        Collection list = purchases;
        // Null and empty lists both count as empty, so a null list never reaches the get below.
        int isEmpty = (list == null || list.isEmpty()) ? 1 : 0;

        PayDialog dialog = this.dialog;

        if (isEmpty != 0) {
            Dialog dialogToDismiss = dialog.loadingDialog;
            // The loading dialog may be absent, in which case only the toast is shown.
            if (dialogToDismiss != null) {
                dialogToDismiss.dismiss();
            }
            ToastHelper.showToast(2131820959);
        } else {
            // Only the first purchase is verified and the rest of the list is ignored. The element
            // must be a Purchase, or the cast throws.
            Object purchase = purchases.get(0);
            AdCallbackAdapter callbackAdapter = new AdCallbackAdapter(dialog, 2);

            PayDialogHelper.verifyPurchase(
                    (Purchase) purchase,
                    1,
                    ProductType.REMOVE_AD,
                    callbackAdapter
            );
        }

        return Unit.INSTANCE;
    }
}
