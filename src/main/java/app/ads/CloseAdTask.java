package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ag.ResultUtils;
import app.coroutine.Continuation2;
import ol.CoroutineSingletons;
import app.coro.SuspendLambda;
import po.CoroutineScope;

/**
 * Coroutine body that hands the ad-ready signal to the router.
 */
public final class CloseAdTask extends SuspendLambda implements Function2 {
    public final AdLoaderRouter router;

    public CloseAdTask(AdLoaderRouter router, Continuation2 continuation) {
        super(2, continuation);
        this.router = router;
    }

    /**
     * Builds a fresh task through create() so each run gets its own continuation, then runs it
     * with Unit as the result.
     */
    @Override
    public final Object invoke(Object s, Object s2) {
        return ((CloseAdTask) create((CoroutineScope) s, (Continuation2) s2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new CloseAdTask(router, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // There is no suspension point, so the body finishes in a single step.
        router.onReady();
        return Unit.INSTANCE;
    }
}
