/*
 * Kotlin suspend-lambda body that, once launched, calls onLoaded on the captured Facebook TradPlus
 * interstitial adapter. It never suspends, so it finishes in one step on whichever dispatcher runs
 * it.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.result.ResultUtils;

public final class DelayedLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FacebookTradPlusInterstitialAdapter adapter;

    public DelayedLoadCoroutine(FacebookTradPlusInterstitialAdapter interstitialAdapter2, Continuation continuation2) {
        super(2, continuation2);
        this.adapter = interstitialAdapter2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each launch gets a fresh instance bound to the same adapter and to the new continuation.
        return new DelayedLoadCoroutine(this.adapter, continuation2);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        return ((DelayedLoadCoroutine) create(coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure runs on the resume value first, so onLoaded is reached only if that call
        // returns normally.
        ResultUtils.throwOnFailure(obj);
        this.adapter.onLoaded();
        return Unit.INSTANCE;
    }
}
