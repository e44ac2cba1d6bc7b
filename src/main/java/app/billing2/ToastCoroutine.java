package app.billing2;

import app.coro.SuspendLambdaBase;
import app.coroutine.Continuation2;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;
import toasts.ToastHelper;

/**
 * Suspend lambda that shows one fixed toast resource and completes without suspending.
 */
public final class ToastCoroutine extends SuspendLambdaBase implements Function2 {

    public ToastCoroutine(Continuation2 completion) {
        super(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is ignored and each call runs on a fresh instance.
        return new ToastCoroutine(
                (Continuation2) completion
        ).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new ToastCoroutine(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so no toast is shown.
        ResultUtils.throwOnFailure(result);
        ToastHelper.show(2131820990);
        return Unit.INSTANCE;
    }
}
