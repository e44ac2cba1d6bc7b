/*
 * Coroutine body that calls onLoaded on a captured MultiNetworkRewardLoader, so the load notice
 * runs on whatever dispatcher launches it. It completes in one step without suspending.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.result.ResultUtils;

public final class LoadedNotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MultiNetworkRewardLoader loader;

    public LoadedNotifyCoroutine(MultiNetworkRewardLoader multiNetworkRewardLoader, Continuation continuation2) {
        super(2, continuation2);
        this.loader = multiNetworkRewardLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before onLoaded, so a failed resume value stops the notice.
        ResultUtils.throwOnFailure(obj);
        this.loader.onLoaded();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Builds a copy bound to the same loader, so each launch has its own continuation.
        return new LoadedNotifyCoroutine(this.loader, continuation2);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        return ((LoadedNotifyCoroutine) create(coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }
}
