package app.ads;

import ag.ResultUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.coroutine.Continuation2;
import ol.CoroutineSingletons;
import app.coro.SuspendLambdaBase;
import po.CoroutineScope;

/**
 * Coroutine body that calls onReady on the given SecondaryAdLoader and finishes in one step
 * without suspending.
 */
public final class ClearLoaderAction extends SuspendLambdaBase implements Function2 {
    public final SecondaryAdLoader loader;


    public ClearLoaderAction(SecondaryAdLoader loader, Continuation2 continuation2) {
        super(2, continuation2);
        this.loader = loader;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Each start gets a fresh instance bound to the same loader and the new continuation.
        return new ClearLoaderAction(this.loader, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearLoaderAction) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(obj);
        loader.onReady();
        return Unit.INSTANCE;
    }
}
