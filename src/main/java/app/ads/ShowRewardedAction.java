/*
 * Coroutine body that asks an AdProvider to bind its ad view into a container and reports a failed
 * bind to an AdLoaderSelector. create copies all five captured values onto a new continuation, and
 * invoke runs that copy once with Unit. The body never suspends.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import app.result.ResultUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import nativead.NativeAdContainer;

public final class ShowRewardedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final ViewGroup container;
    public final AdLoaderSelector errorCallback;
    public final AdProvider loader;
    public final NativeAdContainer showListener;


    public ShowRewardedAction(AdProvider adProvider, Activity activity2, ViewGroup viewGroup, NativeAdContainer nativeAdContainer, AdLoaderSelector adLoaderSelector, Continuation continuation2) {
        super(2, continuation2);
        this.loader = adProvider;
        this.activity = activity2;
        this.container = viewGroup;
        this.showListener = nativeAdContainer;
        this.errorCallback = adLoaderSelector;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ShowRewardedAction(this.loader, this.activity, this.container, this.showListener, this.errorCallback, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowRewardedAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(obj);
        AdProvider adProvider = loader;
        NativeAdContainer nativeAdContainer = showListener;
        // Only a false result from bindAdView is reported, as onLoadFailed(-20012,
        // "ERROR_AD_SHOW_CALL"); an exception thrown by bindAdView is not caught here and leaves
        // the coroutine.
        if (!adProvider.bindAdView(container, nativeAdContainer)) {
            errorCallback.onLoadFailed(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
