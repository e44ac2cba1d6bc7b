/*
 * Coroutine body that calls loadSplash on a TradPlusSplashAdapter with the placement ID and the
 * extra string. The params map is kept and copied into each instance that create makes, but
 * invokeSuspend passes on only the ID and the extra string. invoke runs a fresh copy for each
 * scope and continuation pair.
 */
package app.ads;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.result.ResultUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class SendEventTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TradPlusSplashAdapter adapter;
    public final String placementId;
    public final Map params;
    public final String extra;

    public SendEventTask(TradPlusSplashAdapter splashAdapter, String placementId, Map params, String extra, Continuation continuation) {
        super(2, continuation);
        this.adapter = splashAdapter;
        this.placementId = placementId;
        this.params = params;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object s, Object s2) {
        return ((SendEventTask) create((CoroutineScope) s, (Continuation) s2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendEventTask(adapter, placementId, params, extra, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        String id = this.placementId;
        String str = this.extra;
        // The call follows throwOnFailure, so a failing resume value skips the splash load.
        adapter.loadSplash(id, str);
        return Unit.INSTANCE;
    }
}
