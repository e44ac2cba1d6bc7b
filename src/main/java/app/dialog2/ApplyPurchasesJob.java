/*
 * Coroutine body that hands a purchase list to the dialog's BillingManager. It registers a
 * ShowDialogTask listener, stores the list, and tries to apply purchase details, then SKU details.
 * If neither reports success, it falls back to querying purchases. ShowDialogTask later reads the
 * first element of the stored list to show a price or dismiss the dialog.
 */
package app.dialog2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.billing2.BillingManager;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class ApplyPurchasesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PayDialog dialog;
    public final List purchases;

    public ApplyPurchasesJob(PayDialog dialog, List purchases, Continuation completion) {
        super(2, completion);
        this.dialog = dialog;
        this.purchases = purchases;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyPurchasesJob) create((CoroutineScope) coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ApplyPurchasesJob(dialog, purchases, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);

        PayDialog dialog = this.dialog;

        BillingManager billingManager = dialog.billingManager;
        boolean applied = false;

        // A new listener is appended on each run; nothing here checks for one already registered.
        if (billingManager != null) {
            ShowDialogTask task = new ShowDialogTask(dialog);
            List listeners = billingManager.listeners;
            listeners.add(task);
        }

        // The manager is re-read from the dialog here and again before the fallback query.
        billingManager = dialog.billingManager;
        if (billingManager != null) {
            billingManager.purchases = purchases;
        }

        if (billingManager != null) {
            // This short-circuits: SKU details are applied only when applying purchase details
            // returns false.
            boolean purchaseApplied = billingManager.applyPurchaseDetails() || billingManager.applySkuDetails();
            applied = purchaseApplied;
        }

        if (!applied) {
            billingManager = dialog.billingManager;
            if (billingManager != null) {
                BillingManager.Companion emptyState = BillingManager.Companion;
                billingManager.queryPurchases(false, null, null);
            }
        }

        return Unit.INSTANCE;
    }
}
