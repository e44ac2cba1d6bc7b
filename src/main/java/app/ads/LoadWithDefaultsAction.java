package app.ads;

import java.util.Map;

import ag.ResultUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.coroutine.Continuation2;
import ol.CoroutineSingletons;
import app.coro.SuspendLambdaBase;
import po.CoroutineScope;

/**
 * Coroutine body that loads a TradPlus banner. Only placementId and bidData reach loadBanner.
 */
public final class LoadWithDefaultsAction extends SuspendLambdaBase implements Function2 {
    public final boolean enable;
    public final Map extras;
    public final TradPlusBannerAdapter loader;
    public final String bidData;
    public final String placementId;


    public LoadWithDefaultsAction(TradPlusBannerAdapter tradPlusBannerAdapter, String str, boolean z, Map map, String str2, Continuation2 continuation2) {
        super(2, continuation2);
        this.loader = tradPlusBannerAdapter;
        this.placementId = str;
        this.enable = z;
        this.extras = map;
        this.bidData = str2;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // All five captured values are copied so a restarted coroutine keeps the same request.
        return new LoadWithDefaultsAction(this.loader, this.placementId, this.enable, this.extras, this.bidData, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadWithDefaultsAction) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(obj);
        TradPlusBannerAdapter tradPlusBannerAdapter = loader;
        String str = placementId;
        String str2 = bidData;
        tradPlusBannerAdapter.loadBanner(str, str2);
        return Unit.INSTANCE;
    }
}
