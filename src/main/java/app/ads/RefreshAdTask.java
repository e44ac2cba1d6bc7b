/*
 * Coroutine body that calls refresh once on the given TradPlusBannerAdapter and completes with
 * Unit. invoke makes a fresh copy through create for each scope and continuation pair, then runs
 * it straight away.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.result.ResultUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshAdTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TradPlusBannerAdapter adapter;

    public RefreshAdTask(TradPlusBannerAdapter adapter, Continuation continuation) {
        super(2, continuation);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object s, Object s2) {
        return ((RefreshAdTask) create((CoroutineScope) s, (Continuation) s2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshAdTask(adapter, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Runs after throwOnFailure, so a failing resume value prevents the refresh.
        adapter.refresh();
        return Unit.INSTANCE;
    }
}
