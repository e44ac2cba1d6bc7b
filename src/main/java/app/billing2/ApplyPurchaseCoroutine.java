/*
 * Runs one verification-error report as a coroutine body. The captured pay request, product type
 * and callback go to PayDialogHelper.onVerifyError, and the block then completes with Unit without
 * suspending. invoke and create are the entry points a coroutine builder uses, and the captured
 * values do not change after construction.
 */
package app.billing2;

import app.result.ResultUtils;
import api.model.PayRequest;
import app.billing.PayDialogHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ApplyPurchaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProductType $type;
    public final PayRequest $info;
    public final Callback $listener;

    public ApplyPurchaseCoroutine(PayRequest payRequest, ProductType productType, Callback callback, Continuation continuation2) {
        super(2, continuation2);
        this.$info = payRequest;
        this.$type = productType;
        this.$listener = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it at once with Unit as
        // the resume value. The scope argument is only cast and is not read.
        return ((ApplyPurchaseCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ApplyPurchaseCoroutine(this.$info, this.$type, this.$listener, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        PayDialogHelper.onVerifyError(this.$info, this.$type, this.$listener);
        return Unit.INSTANCE;
    }
}
