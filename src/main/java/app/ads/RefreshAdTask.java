package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ag.ResultUtils;
import app.coroutine.Continuation2;
import ol.CoroutineSingletons;
import app.coro.SuspendLambda;
import po.CoroutineScope;

/**
 * Coroutine body that calls refresh() on the TradPlus banner adapter.
 */
public final class RefreshAdTask extends SuspendLambda implements Function2 {
    public final TradPlusBannerAdapter adapter;

    public RefreshAdTask(TradPlusBannerAdapter adapter, Continuation2 continuation) {
        super(2, continuation);
        this.adapter = adapter;
    }

    /**
     * Builds a fresh task through create() so each run gets its own continuation, then runs it
     * with Unit as the result.
     */
    @Override
    public final Object invoke(Object s, Object s2) {
        return ((RefreshAdTask) create((CoroutineScope) s, (Continuation2) s2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new RefreshAdTask(adapter, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        adapter.refresh();
        return Unit.INSTANCE;
    }
}
