/*
 * Coroutine body that calls startStaticNotify on ForegroundService.serviceHelper with the
 * application and false. It holds no state, so create only builds a new instance on the given
 * continuation, and invoke runs it right away; the body never suspends and returns Unit.
 */
package notify;

import com.tools.web.hi.browser.app.BaseApplication;
import com.tools.web.hi.browser.push.ForegroundService;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.base.AppUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import app.result.ResultUtils;

public final class StopForegroundAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public StopForegroundAction(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StopForegroundAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StopForegroundAction(completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the helper is called.
        ResultUtils.throwOnFailure(value);
        AppUtils serviceHelper = ForegroundService.serviceHelper;
        BaseApplication.Companion appCompanion = BaseApplication.Companion;
        // Passing false is the only difference from StartForegroundAction, which passes true to
        // the same call.
        serviceHelper.startStaticNotify(AppUtils.getApplication(), false);
        return Unit.INSTANCE;
    }
}
