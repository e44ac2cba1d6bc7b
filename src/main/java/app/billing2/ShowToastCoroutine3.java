/*
 * A coroutine body that shows one toast from a string resource through ToastHelper.show and
 * completes with Unit without suspending. invoke builds a fresh instance through create, which
 * captures only the continuation, and runs it once, so each launch shows the toast once.
 */
package app.billing2;

import app.result.ResultUtils;
import toast.ToastHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ShowToastCoroutine3 extends SuspendLambda implements Function2<Object, Object, Object> {

    public ShowToastCoroutine3(Continuation continuation2) {
        super(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but never read.
        return ((ShowToastCoroutine3) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ShowToastCoroutine3(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // string resource id
        ToastHelper.show(2131820990);
        return Unit.INSTANCE;
    }
}
