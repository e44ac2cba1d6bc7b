package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.helper.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that starts an AdMob app-open load for one unit.
 */
public final class AppOpenLoadJob extends pl.i_2 implements Function2 {
    public final String adUnitId;
    public final AppOpenAdAdapter owner;
    public final Context context;

    public AppOpenLoadJob(String adUnitId, AppOpenAdAdapter owner, Context context, nl.c_2 continuation) {
        super(2, continuation);
        this.adUnitId = adUnitId;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AppOpenLoadJob) l((po.a0_2) scope, (nl.c_2) continuation)).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 continuation) {
        AppOpenAdAdapter owner = this.owner;
        Context context = this.context;
        return new AppOpenLoadJob(this.adUnitId, owner, context, continuation);
    }

    @Override
    public final Object n(Object result) {
        AppOpenAdAdapter owner = this.owner;
        ol.a_2 suspended = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(result);
        try {
            // The request uses the owner's priceText as it stands when the job runs.
            AdRequest request = AppUtils.createAdRequest(owner.priceText);
            Context context = this.context;
            String adUnitId = this.adUnitId;
            // The result comes back through AdmobAppOpenLoadCallback.
            AppOpenAd.load(context, adUnitId, request, new AdmobAppOpenLoadCallback(owner, adUnitId));
        } catch (Throwable exception) {
            owner.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
