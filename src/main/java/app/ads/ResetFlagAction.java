package app.ads;

import ag.ResultUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.coroutine.Continuation2;
import ol.CoroutineSingletons;
import app.coro.SuspendLambdaBase;
import po.CoroutineScope;

/**
 * Coroutine body that calls reset(true) on the given format and finishes in one step without
 * suspending.
 */
public final class ResetFlagAction extends SuspendLambdaBase implements Function2 {
    public final AdFormatBase loader;


    public ResetFlagAction(AdFormatBase adFormatBase, Continuation2 continuation2) {
        super(2, continuation2);
        this.loader = adFormatBase;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Each start gets a fresh instance bound to the same format and the new continuation.
        return new ResetFlagAction(this.loader, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetFlagAction) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(obj);
        AdFormatBase adFormatBase = loader;
        adFormatBase.reset(true);
        return Unit.INSTANCE;
    }
}
