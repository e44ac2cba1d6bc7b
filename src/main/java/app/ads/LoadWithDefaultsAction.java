/*
 * Coroutine body that runs TradPlusBannerAdapter.loadBanner with the captured placement id and bid
 * data. create rebuilds the action with all five captured values for a new continuation, and
 * invoke runs that copy once with Unit, so the load happens on whatever dispatcher the launch
 * chose.
 */
package app.ads;

import java.util.Map;

import app.result.ResultUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class LoadWithDefaultsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enable;
    public final Map extras;
    public final TradPlusBannerAdapter loader;
    public final String bidData;
    public final String placementId;


    public LoadWithDefaultsAction(TradPlusBannerAdapter tradPlusBannerAdapter, String str, boolean z, Map map, String str2, Continuation continuation2) {
        super(2, continuation2);
        this.loader = tradPlusBannerAdapter;
        this.placementId = str;
        this.enable = z;
        this.extras = map;
        this.bidData = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LoadWithDefaultsAction(this.loader, this.placementId, this.enable, this.extras, this.bidData, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadWithDefaultsAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(obj);
        TradPlusBannerAdapter tradPlusBannerAdapter = loader;
        String str = placementId;
        String str2 = bidData;
        // Called directly with no suspension, so the coroutine is done once loadBanner returns;
        // the placement id and bidData are passed through unchanged, null included.
        tradPlusBannerAdapter.loadBanner(str, str2);
        return Unit.INSTANCE;
    }
}
