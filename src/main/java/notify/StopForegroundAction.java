package notify;

import com.tools.web.hi.browser.app.BaseApplication;
import com.tools.web.hi.browser.push.ForegroundService;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.base.AppUtils;
import app.coro.SuspendLambdaBase;
import app.coroutine.Continuation2;
import intrinsics.CoroutineSingletons;
import scope.CoroutineScope;
import util.ResultUtils;

public final class StopForegroundAction extends SuspendLambdaBase implements Function2 {

    public StopForegroundAction(Continuation2 completion) {
        super(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a copy bound to the given completion and runs it immediately with Unit.
        return ((StopForegroundAction) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new StopForegroundAction(completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the static notification is touched.
        ResultUtils.throwOnFailure(value);
        // This differs from StartForegroundAction only in the false flag passed to
        // startStaticNotify.
        AppUtils serviceHelper = ForegroundService.serviceHelper;
        AppUtils appCompanion = BaseApplication.Companion;
        serviceHelper.startStaticNotify(AppUtils.getApplication(), false);
        return Unit.INSTANCE;
    }
}
