package app.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Initializes the Google Mobile Ads SDK and reports the outcome once to initCallback.
 */
public final class MobileAdsInitCoroutine extends pl.i_2 implements Function2 {
    public final InitCallback callback;

    public MobileAdsInitCoroutine(InitCallback initCallback, nl.c_2 continuation) {
        super(2, continuation);
        this.callback = initCallback;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MobileAdsInitCoroutine) l((po.a0_2) scope, (nl.c_2) continuation)).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 continuation) {
        return new MobileAdsInitCoroutine(this.callback, continuation);
    }

    @Override
    public final Object n(Object result) {
        InitCallback initCallback = this.callback;
        ol.a_2 coroutineSingletons = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(result);
        try {
            Context context = com.bumptech.glide.d_2.h();
            Unit unit;
            if (context != null) {
                // No completion listener is passed, so success is reported once initialize returns
                // rather than when the SDK finishes.
                MobileAds.initialize(context);
                String appId = AdManager.appId;
                initCallback.onInitSuccess();
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            if (unit == null) {
                // A null context fails with a fixed message.
                initCallback.onInitFailed("init error by context is null");
            }
        } catch (Throwable th) {
            // th.getMessage() may be null.
            initCallback.onInitFailed(th.getMessage());
        }
        return Unit.INSTANCE;
    }
}
