/*
 * Runs a TradPlus ad load for a NativeAdLoader inside a coroutine, passing the captured key and
 * JSON string to loadTradPlusAd. invoke makes a copy for the given continuation and runs it once.
 */
package app.ads;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class PersistCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeAdLoader store;
    public final String key;
    public final Map values;
    public final String json;

    public PersistCoroutine(NativeAdLoader store, String key, Map values, String json, Continuation completion) {
        super(2, completion);
        this.store = store;
        this.key = key;
        this.values = values;
        this.json = json;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        String key = this.key;
        String json = this.json;
        // The load is started once per run, on whatever dispatcher the coroutine was launched
        // with.
        this.store.loadTradPlusAd(key, json);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each copy carries all four captured values, so a relaunch loads the same ad.
        return new PersistCoroutine(this.store, this.key, this.values, this.json, completion);
    }

    @Override
    public final Object invoke(Object p, Object p2) {
        return ((PersistCoroutine) this.create((CoroutineScope) p, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
