/*
 * Coroutine body that shows one toast from a fixed resource id through ToastHelper and ends at
 * once. invoke skips create, makes a new instance from the completion and runs it directly, so the
 * scope argument is never used.
 */
package app.billing2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.result.ResultUtils;
import toast.ToastHelper;

public final class ToastCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {

    public ToastCoroutine2(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return new ToastCoroutine2(
                (Continuation) completion
        ).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ToastCoroutine2(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any toast appears.
        ResultUtils.throwOnFailure(result);
        // No suspension point follows, so Unit is returned right after this call.
        ToastHelper.show(2131820990);
        return Unit.INSTANCE;
    }
}
