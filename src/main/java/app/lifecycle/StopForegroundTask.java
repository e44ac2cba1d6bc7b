/*
 * Coroutine body that calls startStaticNotify on ForegroundService's helper with the application
 * and false. invoke ignores its first argument, binds a new task to the given continuation and
 * runs invokeSuspend at once; nothing suspends, so Unit comes straight back.
 */
package app.lifecycle;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.push.ForegroundService;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.base.AppUtils;

public final class StopForegroundTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public StopForegroundTask(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopForegroundTask(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        return new StopForegroundTask(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumed Result is rethrown here, before the service helper is touched.
        ResultKt.throwOnFailure(obj);
        ForegroundService.serviceHelper.startStaticNotify(AppUtils.getApplication(), false);
        return Unit.INSTANCE;
    }
}
