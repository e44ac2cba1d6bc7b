/*
 * Coroutine body that carries an interstitial adapter, a key, a parameter map and a value. When
 * run, it calls the adapter's loadTradPlusAd with the key and the value. It never suspends, so the
 * call happens in the single step of invokeSuspend and Unit is returned.
 */
package app.ads;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CacheWriteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FacebookTradPlusInterstitialAdapter adapter;
    public final String key;
    public final Map params;
    public final String value;

    /**
     * The constructor takes key, params and value in that order, and create passes the same fields
     * back, so every copy runs with identical data.
     */
    public CacheWriteCoroutine(FacebookTradPlusInterstitialAdapter adapter, String str, Map map, String str2, Continuation continuation) {
        super(2, continuation);
        this.adapter = adapter;
        this.key = str;
        this.params = map;
        this.value = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke runs a new copy made by create, bound to the continuation it is given.
        return ((CacheWriteCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheWriteCoroutine(this.adapter, this.key, this.params, this.value, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the load call.
        ResultKt.throwOnFailure(obj);
        String str = this.key;
        String str2 = this.value;
        this.adapter.loadTradPlusAd(str, str2);
        return Unit.INSTANCE;
    }
}
