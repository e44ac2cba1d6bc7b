package app.billing2;

import app.coro.SuspendLambdaBase;
import app.coroutine.Continuation2;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;
import toasts.ToastHelper;

public final class ToastCoroutine2 extends SuspendLambdaBase implements Function2 {

    public ToastCoroutine2(Continuation2 completion) {
        super(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return new ToastCoroutine2(
                (Continuation2) completion
        ).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new ToastCoroutine2(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        ToastHelper.show(2131820990);
        return Unit.INSTANCE;
    }
}
