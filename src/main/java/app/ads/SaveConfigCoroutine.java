package app.ads;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that asks the reward loader to load TradPlus with the captured key and value. params
 * is copied along but not read by the body.
 */
public final class SaveConfigCoroutine extends pl.i_2 implements Function2 {

    public final MultiNetworkRewardLoader loader;
    public final String key;
    public final String value;
    public final Map params;

    public SaveConfigCoroutine(MultiNetworkRewardLoader multiNetworkRewardLoader, String str, Map map, String str2, nl.c_2 continuation) {
        super(2, continuation);
        this.loader = multiNetworkRewardLoader;
        this.key = str;
        this.params = map;
        this.value = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveConfigCoroutine) l((po.a0_2) obj, (nl.c_2) obj2)).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object obj, nl.c_2 continuation) {
        // Each copy keeps the same loader, key, params and value.
        return new SaveConfigCoroutine(this.loader, this.key, this.params, this.value, continuation);
    }

    @Override
    public final Object n(Object obj) {
        ol.a_2 coroutineSingletons = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(obj);
        String str = this.key;
        String str2 = this.value;
        this.loader.loadTradPlus(str, str2);
        return Unit.INSTANCE;
    }
}
