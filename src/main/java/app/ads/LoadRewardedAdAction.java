/*
 * Coroutine body that starts an AdMob rewarded-ad load for one placement on behalf of
 * AdMobRewardLoader. AdMobRewardLoader.load launches it on the main dispatcher. The body builds a
 * request from the loader's bidPrice, calls RewardedAd.load, and leaves the outcome to
 * RewardedLoadCallback, which writes the ad and price back into the same loader.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.result.ResultUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import app.helper.AppUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class LoadRewardedAdAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final AdMobRewardLoader loader;
    public final String placementId;

    public LoadRewardedAdAction(String placementId, AdMobRewardLoader loader, Context context, Continuation continuation2) {
        super(2, continuation2);
        this.placementId = placementId;
        this.loader = loader;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LoadRewardedAdAction(this.placementId, this.loader, this.context, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadRewardedAdAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AdMobRewardLoader adMobRewardedLoader = loader;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(obj);
        try {
            // The request is built from the raw bidPrice string as read from the payload, not from
            // the parsed floorPrice.
            AdRequest adRequest = AppUtils.createAdRequest(adMobRewardedLoader.bidPrice);
            Context context2 = this.context;
            String placementId = this.placementId;
            RewardedAd.load(context2, placementId, adRequest, new RewardedLoadCallback(adMobRewardedLoader, placementId));
        } catch (Throwable th) {
            adMobRewardedLoader.reportError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
