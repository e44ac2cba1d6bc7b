package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coro.SuspendLambda;
import app.coroutine.Continuation2;
import callbacks.AdCallbackSink;
import concurrency.CoroutineScope;
import intrinsics.CoroutineSingletons;
import result.ResultUtils;

/**
 * Delivers onLoaded with the bid's trackingInfo to the owner's callback on the launching
 * dispatcher.
 */
public final class NotifyCoroutine extends SuspendLambda implements Function2 {

    public final AbstractBidAd owner;

    public NotifyCoroutine(AbstractBidAd owner, Continuation2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);

        AbstractBidAd bid = this.owner;
        // callback is read when this runs, not at launch. If onReady cleared it, the notification
        // is dropped.
        AdCallbackSink sink = bid.callback;

        if (sink != null) {
            sink.onLoaded(bid.trackingInfo);
        }

        return Unit.INSTANCE;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 completion) {
        return new NotifyCoroutine(this.owner, completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((NotifyCoroutine) this.create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
