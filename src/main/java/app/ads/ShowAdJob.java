/*
 * Coroutine that shows an ad through an AdProvider in a given activity and container, and reports
 * a show failure to a BannerAdapter2 when that fails. It does not suspend; the whole job is one
 * call to showIn.
 */
package app.ads;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import android.app.Activity;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowAdJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdProvider adWrapper;
    public final Activity activity;
    public final ViewGroup container;
    public final BannerAdapter2 callback;

    public ShowAdJob(AdProvider adWrapper, Activity activity, ViewGroup viewGroup, BannerAdapter2 bannerAdapter2, Continuation continuation) {
        super(2, continuation);
        this.adWrapper = adWrapper;
        this.activity = activity;
        this.container = viewGroup;
        this.callback = bannerAdapter2;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a copy bound to the continuation and runs it immediately with Unit.
        return ((ShowAdJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope value is ignored; the copy keeps the same provider, activity, container and
        // callback.
        return new ShowAdJob(this.adWrapper, this.activity, this.container, this.callback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Activity activity = this.activity;
        ViewGroup container = this.container;
        // A false return from showIn is reported as show failure -20012; a true return reports
        // nothing here.
        if (!adWrapper.showIn(activity, container)) {
            callback.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
