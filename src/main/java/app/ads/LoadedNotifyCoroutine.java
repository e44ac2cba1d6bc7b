package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.continuation.Continuation2;
import app.intrinsics.CoroutineSingletons;
import app.lambda.SuspendLambda;
import app.result.ResultUtils;

/**
 * Coroutine body that calls loader.onLoaded on whichever dispatcher launched it. The body never
 * suspends.
 */
public final class LoadedNotifyCoroutine extends SuspendLambda implements Function2 {
    public final MultiNetworkRewardLoader loader;

    public LoadedNotifyCoroutine(MultiNetworkRewardLoader multiNetworkRewardLoader, Continuation2 continuation2) {
        super(2, continuation2);
        this.loader = multiNetworkRewardLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows and onLoaded is not called.
        ResultUtils.throwOnFailure(obj);
        this.loader.onLoaded();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new LoadedNotifyCoroutine(this.loader, continuation2);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        return ((LoadedNotifyCoroutine) create(coroutineScope, (Continuation2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }
}
