/*
 * Calls ForegroundService.serviceHelper.startStaticNotify with a MainActivity as the context and
 * true, from a Kotlin coroutine body that never suspends. invoke goes through create so that the
 * stored activity reaches the new instance, then runs invokeSuspend with Unit.
 */
package app.home.tasks;

import com.tools.web.hi.browser.push.ForegroundService;
import com.tools.web.hi.browser.ui.home.MainActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForegroundServiceStarter extends SuspendLambda implements Function2<Object, Object, Object> {
    
    /**
     * The activity is kept for the lifetime of the instance and copied into every instance that
     * create makes.
     */
    public ForegroundServiceStarter(MainActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(Object p1, Object p2) {
        ForegroundServiceStarter starter = (ForegroundServiceStarter) create((CoroutineScope) p1, (Continuation)
            p2);
        return starter.invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ForegroundServiceStarter(activity, completion);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Unlike the application-context variants in this package, this call passes the activity
        // and true.
        ForegroundService.serviceHelper.startStaticNotify(activity, true);
        return Unit.INSTANCE;
    }
    
    public final MainActivity activity;
}
