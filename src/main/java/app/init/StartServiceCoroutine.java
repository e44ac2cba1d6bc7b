package app.init;

import com.tools.web.hi.browser.push.ForegroundService;
import com.tools.web.hi.browser.ui.init.InitActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coro.SuspendLambdaBase;
import app.coroutine.Continuation2;

import app.concurrent.CoroutineScope;

import app.intrinsics.CoroutineSingletons;

import app.result.ResultUtils;

/**
 * Coroutine body that starts ForegroundService for the activity without suspending. Unlike
 * StartForegroundCoroutine, it posts no ForegroundStartEvent.
 */
public final class StartServiceCoroutine extends SuspendLambdaBase implements Function2 {
    public final InitActivity activity;

    public StartServiceCoroutine(InitActivity initActivity, Continuation2 completion) {
        super(2, completion);
        this.activity = initActivity;
    }

    @Override
    public Object invoke(Object data, Object data2) {
        return ((StartServiceCoroutine) create((CoroutineScope) data, (Continuation2) data2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation2 create(Object data, Continuation2 completion) {
        return new StartServiceCoroutine(this.activity, completion);
    }

    @Override
    public Object invokeSuspend(Object data) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so the service is not started.
        ResultUtils.throwOnFailure(data);
        ForegroundService.serviceHelper.start(this.activity, true);
        return Unit.INSTANCE;
    }
}
