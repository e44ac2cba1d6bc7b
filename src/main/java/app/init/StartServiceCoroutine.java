/*
 * Coroutine body that only asks ForegroundService's helper to start its static notification for
 * the InitActivity, passing true, and completes with Unit without suspending. Unlike
 * StartForegroundCoroutine, it posts no event on a channel first.
 */
package app.init;

import com.tools.web.hi.browser.push.ForegroundService;
import com.tools.web.hi.browser.ui.init.InitActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.result.ResultUtils;

public final class StartServiceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InitActivity activity;

    public StartServiceCoroutine(InitActivity initActivity, Continuation completion) {
        super(2, completion);
        this.activity = initActivity;
    }

    @Override
    public Object invoke(Object data, Object data2) {
        // create makes a fresh instance holding the same activity, which then runs straight away
        // with Unit as input.
        return ((StartServiceCoroutine) create((CoroutineScope) data, (Continuation) data2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object data, Continuation completion) {
        return new StartServiceCoroutine(this.activity, completion);
    }

    @Override
    public Object invokeSuspend(Object data) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(data);
        // The activity stays referenced by this object until the body has run.
        ForegroundService.serviceHelper.startStaticNotify(this.activity, true);
        return Unit.INSTANCE;
    }
}
