/*
 * Closes the app from a coroutine or from a direct call: both paths call finish() on the given
 * MainActivity and then BaseApplication.Companion.finishAllActivities(), in that order. As a
 * Kotlin SuspendLambda, invoke builds a fresh copy through create with the scope and continuation,
 * then runs invokeSuspend, which never suspends.
 */
package app.home.tasks;

import com.tools.web.hi.browser.app.BaseApplication;
import com.tools.web.hi.browser.ui.home.MainActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActivityFinisher extends SuspendLambda implements Function2<Object, Object, Object> {
    
    /**
     * Arity 2 matches the (scope, continuation) pair that invoke receives; the activity is carried
     * into every copy that create makes.
     */
    public ActivityFinisher(MainActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(Object p1, Object p2) {
        ActivityFinisher finisher = (ActivityFinisher) create((CoroutineScope) p1, (Continuation) p2);
        return finisher.invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ActivityFinisher(activity, completion);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes to ResultUtils.throwOnFailure first, so if that call throws, no
        // activity is finished.
        ResultUtils.throwOnFailure(obj);
        activity.finish();
        BaseApplication.Companion.finishAllActivities();
        return Unit.INSTANCE;
    }
    
    public final MainActivity activity;

    /** Finishes the main screen and then every other activity (the app's exit). */
    public static void finish(MainActivity activity) {
        activity.finish();
        BaseApplication.Companion.finishAllActivities();
    }
}
