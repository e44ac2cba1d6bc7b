package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that shows an ad in a container and reports a refused show to the banner
 * callback.
 */
public final class ShowAdJob extends pl.i_2 implements Function2 {
    public final AdProvider adWrapper;
    public final Activity activity;
    public final ViewGroup container;
    public final BannerAdapter2 callback;

    public ShowAdJob(AdProvider adWrapper, Activity activity, ViewGroup viewGroup, BannerAdapter2 bannerAdapter2, nl.c_2 continuation) {
        super(2, continuation);
        this.adWrapper = adWrapper;
        this.activity = activity;
        this.container = viewGroup;
        this.callback = bannerAdapter2;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowAdJob) l((po.a0_2) scope, (nl.c_2) continuation)).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 continuation) {
        // The new instance reuses the same activity, container and callback.
        return new ShowAdJob(this.adWrapper, this.activity, this.container, this.callback, continuation);
    }

    @Override
    public final Object n(Object result) {
        ol.a_2 suspended = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(result);
        Activity activity = this.activity;
        ViewGroup container = this.container;
        // Only the false result is reported, as -20012. A successful show sends nothing from here.
        if (!adWrapper.showIn(activity, container)) {
            callback.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
