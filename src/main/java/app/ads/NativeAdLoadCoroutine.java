/*
 * Builds and starts one Google native ad load for an ad unit inside a coroutine. Video starts
 * muted. The native ad goes to an AdmobNativeAdListener and load events go to an
 * AdListenerAdapter, both tied to the adapter and unit id. The request is made by
 * AppUtils.createAdRequest from the adapter's priceText. The body only starts the load; results
 * arrive later through the listeners, and only a throw while building or starting is reported
 * here.
 */
package app.ads;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.helper.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeAdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String adUnitId;
    public final NativeAdAdapter adapter;
    public final Context context;

    public NativeAdLoadCoroutine(String adUnitId, NativeAdAdapter nativeAdAdapter, Context context, Continuation continuation) {
        super(2, continuation);
        this.adUnitId = adUnitId;
        this.adapter = nativeAdAdapter;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NativeAdLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create copies the unit id, adapter and context into a new instance, so each invoke runs
        // a fresh body.
        NativeAdAdapter nativeAdAdapter = this.adapter;
        Context context = this.context;
        return new NativeAdLoadCoroutine(adUnitId, nativeAdAdapter, context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String adUnitId = this.adUnitId;
        NativeAdAdapter adapter = this.adapter;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            VideoOptions videoOptionsBuild = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions.Builder builder = new NativeAdOptions.Builder().setVideoOptions(videoOptionsBuild);
            String appId = AdManager.appId;
            // 1 is the SDK's top-right corner constant for the AdChoices icon.
            NativeAdOptions nativeAdOptionsBuild = builder.setAdChoicesPlacement(1).build();
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, adUnitId);
            loaderBuilder.forNativeAd(new AdmobNativeAdListener(adapter, adUnitId));
            loaderBuilder.withAdListener(new AdListenerAdapter(adapter, adUnitId, 1));
            loaderBuilder.withNativeAdOptions(nativeAdOptionsBuild);
            // The bid price text is read when the body runs, so it must be set on the adapter
            // before the coroutine starts.
            AdRequest adRequest = AppUtils.createAdRequest(adapter.priceText);
            loaderBuilder.build().loadAd(adRequest);
        } catch (Throwable th) {
            // The Throwable is dropped; the adapter only sees the fixed code -10007 and its text.
            adapter.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
