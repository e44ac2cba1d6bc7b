/*
 * Coroutine body that shows a loaded ad through an AdProvider. It resets the controller's expiry
 * timer and arms a new AdTimeoutTask, then asks the provider to show the ad in the activity; if
 * the provider refuses, it reports a load failure on the controller.
 */
package app.ads;

import android.app.Activity;

import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.result.ResultUtils;

public final class ShowAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final AdLoadController loadController;
    public final AdProvider provider;

    public ShowAdCoroutine(AdLoadController loadController, AdProvider provider, Activity activity, Continuation continuation2) {

        super(2, continuation2);
        this.loadController = loadController;
        this.provider = provider;
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        AbstractBidAd bidAd = this.loadController;
        // cancelTimer runs before expireTimer is replaced, and the new Timer fires AdTimeoutTask
        // once, after retryDelayMs milliseconds.
        bidAd.cancelTimer();
        (bidAd.expireTimer = new Timer()).schedule(
                new AdTimeoutTask(bidAd, 1),
                bidAd.retryDelayMs);
        // The timer is armed before showAd, so it is already running when a refused show is
        // reported; a false result becomes onLoadFailed with code -20012.
        if (!this.provider.showAd(this.activity)) {
            bidAd.onLoadFailed(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ShowAdCoroutine(this.loadController, this.provider, this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        return ((ShowAdCoroutine) create(coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }
}
