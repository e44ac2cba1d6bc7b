/*
 * Coroutine body that shows one toast from a fixed resource id through ToastHelper and finishes at
 * once. invoke builds a new instance with only the completion, without calling create, and runs it
 * directly; the scope argument is ignored.
 */
package app.billing2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.result.ResultUtils;
import toast.ToastHelper;

public final class ShowToastCoroutine4 extends SuspendLambda implements Function2<Object, Object, Object> {

    public ShowToastCoroutine4(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return new ShowToastCoroutine4(
                (Continuation) completion
        ).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowToastCoroutine4(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the toast is shown.
        ResultUtils.throwOnFailure(result);
        // Nothing suspends, so Unit is returned right after this call.
        ToastHelper.show(2131820990);
        return Unit.INSTANCE;
    }
}
