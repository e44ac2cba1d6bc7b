package app.ads;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ag.ResultUtils;
import app.coroutine.Continuation2;
import ol.CoroutineSingletons;
import app.coro.SuspendLambda;
import po.CoroutineScope;

/**
 * Coroutine body that asks the splash adapter to load with the stored placement id and extra.
 */
public final class SendEventTask extends SuspendLambda implements Function2 {
    public final SplashAdapter2 adapter;
    public final String placementId;
    public final Map params;
    public final String extra;

    public SendEventTask(SplashAdapter2 splashAdapter, String placementId, Map params, String extra, Continuation2 continuation) {
        super(2, continuation);
        this.adapter = splashAdapter;
        this.placementId = placementId;
        this.params = params;
        this.extra = extra;
    }

    /**
     * Builds a fresh task through create() so each run gets its own continuation, then runs it
     * with Unit as the result.
     */
    @Override
    public final Object invoke(Object s, Object s2) {
        return ((SendEventTask) create((CoroutineScope) s, (Continuation2) s2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SendEventTask(adapter, placementId, params, extra, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        String id = this.placementId;
        String str = this.extra;
        // params is carried through create() but is not passed to loadSplash.
        adapter.loadSplash(id, str);
        return Unit.INSTANCE;
    }
}
