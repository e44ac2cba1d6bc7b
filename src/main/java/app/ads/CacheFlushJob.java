/*
 * Coroutine that reports a bid price for an AbstractBidAd to that adapter's callback sink. It
 * never suspends and does nothing when no sink is set.
 */
package app.ads;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import listener.AdCallbackSink;

public final class CacheFlushJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AbstractBidAd adapter;
    public final double price;

    public CacheFlushJob(AbstractBidAd adapter, double price, Continuation continuation) {
        super(2, continuation);
        this.adapter = adapter;
        this.price = price;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CacheFlushJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy keeps the same adapter and price; only the continuation changes.
        return new CacheFlushJob(this.adapter, this.price, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        AbstractBidAd adapter = this.adapter;
        // The sink is read when the job runs, not when it was created, so a sink set or cleared in
        // between takes effect.
        AdCallbackSink sink = adapter.callback;
        if (sink != null) {
            sink.onBidPrice(adapter, this.price);
        }
        return Unit.INSTANCE;
    }
}
