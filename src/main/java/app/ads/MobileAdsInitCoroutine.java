/*
 * Initializes the Google Mobile Ads SDK inside a coroutine and reports the outcome to an
 * InitCallback. Success is reported right after MobileAds.initialize returns. Failure is reported
 * when no context is available or when anything throws. invoke builds a new instance through
 * create and runs its body once, without suspending.
 */
package app.ads;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MobileAdsInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InitCallback callback;

    public MobileAdsInitCoroutine(InitCallback initCallback, Continuation continuation) {
        super(2, continuation);
        this.callback = initCallback;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MobileAdsInitCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MobileAdsInitCoroutine(this.callback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        InitCallback initCallback = this.callback;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the try, so it bypasses the callback.
        ResultKt.throwOnFailure(result);
        try {
            Context context = com.bumptech.glide.d_2.h();
            Unit unit;
            if (context != null) {
                // No completion listener is passed, so success is signalled as soon as this call
                // returns.
                MobileAds.initialize(context);
                String appId = AdManager.appId;
                initCallback.onInitSuccess();
                unit = Unit.INSTANCE;
            } else {
                // A null unit marks the missing-context path and is turned into the failure report
                // below.
                unit = null;
            }
            if (unit == null) {
                initCallback.onInitFailed("init error by context is null");
            }
        } catch (Throwable th) {
            // The reported message is whatever the Throwable carries and can be null.
            initCallback.onInitFailed(th.getMessage());
        }
        return Unit.INSTANCE;
    }
}
