/*
 * Delivers an ad event for an AbstractBidAd from a coroutine. invokeSuspend hands the bid to its
 * callback sink, which is read when the coroutine runs rather than when it is launched.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import listener.AdCallbackSink;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class NotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AbstractBidAd owner;

    public NotifyCoroutine(AbstractBidAd owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);

        AbstractBidAd bid = this.owner;
        AdCallbackSink sink = bid.callback;

        // The sink is null after onReady in AdLoaderRouter or SecondaryAdLoader, so a released bid
        // delivers nothing.
        if (sink != null) {
            sink.onAdEvent(bid);
        }

        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new NotifyCoroutine(this.owner, completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // A new instance is created for the continuation and run once with Unit.
        return ((NotifyCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
