/*
 * Coroutine body that begins an AdMob app-open load for one ad unit, with the result going to
 * AdmobAppOpenLoadCallback. No suspension happens: invokeSuspend calls AppOpenAd.load and returns
 * Unit immediately.
 */
package app.ads;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.helper.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppOpenLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String adUnitId;
    public final AppOpenAdAdapter owner;
    public final Context context;

    public AppOpenLoadJob(String adUnitId, AppOpenAdAdapter owner, Context context, Continuation continuation) {
        super(2, continuation);
        this.adUnitId = adUnitId;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a copy tied to the continuation and executes it at once, feeding Unit as the
        // result.
        return ((AppOpenLoadJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AppOpenAdAdapter owner = this.owner;
        Context context = this.context;
        // Only the captured unit id, adapter and context are carried into the copy; the value
        // argument is unused.
        return new AppOpenLoadJob(this.adUnitId, owner, context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppOpenAdAdapter owner = this.owner;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            // The request is built from the owner's priceText when the job runs, so it reflects
            // the value at that time, not at construction.
            AdRequest request = AppUtils.createAdRequest(owner.priceText);
            Context context = this.context;
            String adUnitId = this.adUnitId;
            AppOpenAd.load(context, adUnitId, request, new AdmobAppOpenLoadCallback(owner, adUnitId));
        } catch (Throwable exception) {
            // Exceptions from building the request or from AppOpenAd.load become load failure
            // -10007 on the owner.
            owner.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
