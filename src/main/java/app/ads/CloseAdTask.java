/*
 * Kotlin coroutine body that, when run, calls the router's onReady once and completes with Unit.
 * invoke makes a fresh copy through create for each scope and continuation pair, then runs
 * invokeSuspend on it without suspending.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.result.ResultUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class CloseAdTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdLoaderRouter router;

    public CloseAdTask(AdLoaderRouter router, Continuation continuation) {
        super(2, continuation);
        this.router = router;
    }

    @Override
    public final Object invoke(Object s, Object s2) {
        return ((CloseAdTask) create((CoroutineScope) s, (Continuation) s2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CloseAdTask(router, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure runs first, so anything it throws stops the task before the router is
        // touched.
        ResultUtils.throwOnFailure(obj);
        router.onReady();
        return Unit.INSTANCE;
    }
}
