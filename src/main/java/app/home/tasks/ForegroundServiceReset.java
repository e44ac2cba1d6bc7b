/*
 * Calls ForegroundService.serviceHelper.startStaticNotify with the application context and false
 * inside a coroutine body that never suspends. Because nothing is captured, invoke makes a new
 * instance from the continuation alone and then runs invokeSuspend with Unit.
 */
package app.home.tasks;

import com.tools.web.hi.browser.app.BaseApplication;
import com.tools.web.hi.browser.push.ForegroundService;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForegroundServiceReset extends SuspendLambda implements Function2<Object, Object, Object> {
    
    /**
     * Arity 2 stands for the scope and continuation arguments; the class captures nothing.
     */
    public ForegroundServiceReset(Continuation completion) {
        super(2, completion);
    }
    
    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        // The scope argument is cast but then unused, so any CoroutineScope is accepted.
        return new ForegroundServiceReset(continuation).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ForegroundServiceReset(completion);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // The application context is used, so this does not depend on any activity being alive.
        ForegroundService.serviceHelper.startStaticNotify(BaseApplication.Companion.getApplication(), false);
        return Unit.INSTANCE;
    }
}
