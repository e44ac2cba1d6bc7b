package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Runs SplashAdapter2.onLoaded as a separate coroutine body. TradPlusSplashListener uses it once a
 * splash ad's price and network are set.
 */
public final class LoadNextCoroutine extends pl.i_2 implements Function2 {
    public final SplashAdapter2 adapter;

    public LoadNextCoroutine(SplashAdapter2 splashAdapter, nl.c_2 continuation) {
        super(2, continuation);
        this.adapter = splashAdapter;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadNextCoroutine) l((po.a0_2) scope, (nl.c_2) continuation)).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 continuation) {
        return new LoadNextCoroutine(this.adapter, continuation);
    }

    @Override
    public final Object n(Object result) {
        ol.a_2 coroutineSingletons = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(result);
        this.adapter.onLoaded();
        return Unit.INSTANCE;
    }
}
