/*
 * Coroutine body that shows a provider's ad for a SecondaryAdLoader. Before showing, it replaces
 * the loader's expire timer: it calls cancelTimer, then starts a new Timer that runs AdTimeoutTask
 * after retryDelayMs milliseconds. If show returns false, the loader receives onLoadFailed with
 * -20012 and ERROR_AD_SHOW_CALL.
 */
package app.ads;

import android.app.Activity;

import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.result.ResultUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ShowAdTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SecondaryAdLoader loader;
    public final AdProvider provider;
    public final Activity activity;

    public ShowAdTask(SecondaryAdLoader secondaryAdLoader, AdProvider provider, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.loader = secondaryAdLoader;
        this.provider = provider;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object s, Object s2) {
        return ((ShowAdTask) create((CoroutineScope) s, (Continuation) s2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowAdTask(loader, provider, activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        SecondaryAdLoader secondaryAdLoader = this.loader;
        // Cancelling first keeps a single timeout pending for the loader. Otherwise an older Timer
        // could still fire AdTimeoutTask.
        secondaryAdLoader.cancelTimer();
        secondaryAdLoader.expireTimer = new Timer();
        // The timer is armed before show, so a show that never reports back still ends in
        // AdTimeoutTask.
        secondaryAdLoader.expireTimer.schedule(new AdTimeoutTask(secondaryAdLoader, 1), secondaryAdLoader.retryDelayMs);
        if (!provider.show(activity)) {
            secondaryAdLoader.onLoadFailed(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
