package app.ads;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that loads a TradPlus ad through the adapter with the captured key and value. params
 * is copied into each instance but not read by the body.
 */
public final class CacheWriteCoroutine extends pl.i_2 implements Function2 {
    public final InterstitialAdapter2 adapter;
    public final String key;
    public final Map params;
    public final String value;

    public CacheWriteCoroutine(InterstitialAdapter2 adapter, String str, Map map, String str2, nl.c_2 continuation) {
        super(2, continuation);
        this.adapter = adapter;
        this.key = str;
        this.params = map;
        this.value = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheWriteCoroutine) l((po.a0_2) obj, (nl.c_2) obj2)).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object obj, nl.c_2 continuation) {
        // All four captured values carry over, so the copy behaves like this instance.
        return new CacheWriteCoroutine(this.adapter, this.key, this.params, this.value, continuation);
    }

    @Override
    public final Object n(Object obj) {
        ol.a_2 coroutineSingletons = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(obj);
        String str = this.key;
        String str2 = this.value;
        this.adapter.loadTradPlusAd(str, str2);
        return Unit.INSTANCE;
    }
}
