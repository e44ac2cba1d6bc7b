package app.billing2;

import ag.ResultUtils;
import e7.ToastHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.coroutine.Continuation2;
import ol.CoroutineSingletons;
import app.coro.SuspendLambdaBase;
import po.CoroutineScope;

/**
 * Shows one fixed toast. The other toast coroutines in this package use the same resource, so
 * change them together.
 */
public final class ShowToastCoroutine2 extends SuspendLambdaBase implements Function2 {

    public ShowToastCoroutine2(Continuation2 continuation2) {
        super(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowToastCoroutine2) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ShowToastCoroutine2(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown, so no toast appears.
        ResultUtils.throwOnFailure(obj);
        // string resource id
        ToastHelper.show(2131820990);
        // There is no suspension point, so the body completes in one call.
        return Unit.INSTANCE;
    }
}
