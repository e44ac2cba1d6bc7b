/*
 * Coroutine body that tells the bid ad's AdCallbackSink the ad has closed, passing the ad itself.
 * The sink is read when the task runs, not when it is built. If the callback was cleared before
 * then, as AdLoadController.onReady does, no notice is sent.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.result.ResultUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import listener.AdCallbackSink;

public final class NotifyCloseTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AbstractBidAd bidAd;

    public NotifyCloseTask(AbstractBidAd bidAd, Continuation continuation) {
        super(2, continuation);
        this.bidAd = bidAd;
    }

    @Override
    public final Object invoke(Object s, Object s2) {
        return ((NotifyCloseTask) create((CoroutineScope) s, (Continuation) s2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotifyCloseTask(bidAd, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        AbstractBidAd bidAd = this.bidAd;
        // A local copy of the field is null-checked and then used, so the call is made on the same
        // sink that was checked.
        AdCallbackSink adCallbackSink = bidAd.callback;
        if (adCallbackSink != null) {
            adCallbackSink.onAdClosed(bidAd);
        }
        return Unit.INSTANCE;
    }
}
