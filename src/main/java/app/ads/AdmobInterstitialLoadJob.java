/*
 * Coroutine body that starts an AdMob interstitial load for one ad unit and hands the result to
 * AdmobInterstitialLoadCallback. It never suspends: invokeSuspend issues InterstitialAd.load and
 * returns Unit at once. The load outcome arrives later through the callback.
 */
package app.ads;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.helper.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdmobInterstitialLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String adUnitId;
    public final InterstitialAdAdapter owner;
    public final Context context;

    public AdmobInterstitialLoadJob(String adUnitId, InterstitialAdAdapter owner, Context context, Continuation continuation) {
        super(2, continuation);
        this.adUnitId = adUnitId;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh copy bound to the given continuation and runs it straight away with Unit
        // as input.
        return ((AdmobInterstitialLoadJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        InterstitialAdAdapter owner = this.owner;
        Context context = this.context;
        // The scope argument is ignored; only the captured unit id, adapter and context are
        // carried over.
        return new AdmobInterstitialLoadJob(this.adUnitId, owner, context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        InterstitialAdAdapter owner = this.owner;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result passed in is a failure, before any load is attempted.
        ResultKt.throwOnFailure(result);
        try {
            AdRequest request = AppUtils.createAdRequest(owner.priceText);
            Context context = this.context;
            String adUnitId = this.adUnitId;
            InterstitialAd.load(context, adUnitId, request, new AdmobInterstitialLoadCallback(owner, adUnitId));
        } catch (Throwable exception) {
            // Any throwable while building the request from priceText or starting the load is
            // reported as load failure -10007 instead of escaping the coroutine.
            owner.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
