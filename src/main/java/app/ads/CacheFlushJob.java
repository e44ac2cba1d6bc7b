package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import tracking.AdCallbackSink;

/**
 * Coroutine body that passes the adapter's tracking info to its callback sink.
 */
public final class CacheFlushJob extends pl.i_2 implements Function2 {
    public final AbstractBidAd adapter;
    public final double price;

    public CacheFlushJob(AbstractBidAd adapter, double price, nl.c_2 continuation) {
        super(2, continuation);
        this.adapter = adapter;
        this.price = price;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation builds a fresh instance bound to the given continuation before running
        // the body.
        return ((CacheFlushJob) l((po.a0_2) scope, (nl.c_2) continuation)).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 continuation) {
        return new CacheFlushJob(this.adapter, this.price, continuation);
    }

    @Override
    public final Object n(Object result) {
        ol.a_2 suspended = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(result);
        AbstractBidAd adapter = this.adapter;
        AdCallbackSink sink = adapter.callback;
        // When no sink is attached, the job finishes without reporting anything.
        if (sink != null) {
            sink.report(adapter.trackingInfo);
        }
        return Unit.INSTANCE;
    }
}
