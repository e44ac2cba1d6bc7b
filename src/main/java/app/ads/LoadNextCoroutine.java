/*
 * A single-step suspend lambda. invoke uses create to build a fresh copy bound to the same adapter
 * and runs its body right away. The body never suspends; it calls adapter.onLoaded once and
 * returns Unit.
 */
package app.ads;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Runs TradPlusSplashAdapter.onLoaded as a separate coroutine body. TradPlusSplashListener uses it once a
 * splash ad's price and network are set.
 */
public final class LoadNextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TradPlusSplashAdapter adapter;

    public LoadNextCoroutine(TradPlusSplashAdapter splashAdapter, Continuation continuation) {
        super(2, continuation);
        this.adapter = splashAdapter;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The copy, not this instance, runs the body, so one lambda object can be invoked more
        // than once.
        return ((LoadNextCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only the adapter and the new continuation are carried
        // over.
        return new LoadNextCoroutine(this.adapter, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it and onLoaded is not
        // called.
        ResultKt.throwOnFailure(result);
        this.adapter.onLoaded();
        return Unit.INSTANCE;
    }
}
