/*
 * Coroutine body that posts a ForegroundStartEvent and then asks ForegroundService's helper to
 * start its static notification for the InitActivity, passing true. It returns Unit without
 * suspending.
 */
package app.init;

import com.tools.web.hi.browser.push.ForegroundService;
import com.tools.web.hi.browser.ui.init.InitActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.binding.TextBindingAdapters;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

import app.events.ForegroundStartEvent;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.result.ResultUtils;

public final class StartForegroundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InitActivity activity;

    public StartForegroundCoroutine(InitActivity initActivity, Continuation completion) {
        super(2, completion);
        this.activity = initActivity;
    }

    @Override
    public Object invoke(Object data, Object data2) {
        // Creates a new instance for the given continuation and runs it immediately; the scope
        // value itself is not kept.
        return ((StartForegroundCoroutine) create((CoroutineScope) data, (Continuation) data2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object data, Continuation completion) {
        return new StartForegroundCoroutine(this.activity, completion);
    }

    @Override
    public Object invokeSuspend(Object data) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(data);
        // The event goes out before the notification call, on the channel keyed by the fully
        // qualified ForegroundStartEvent class name, so listeners must subscribe under that same
        // string.
        TextBindingAdapters.getChannel(ForegroundStartEvent.class.getName()).post(new ForegroundStartEvent());
        ForegroundService.serviceHelper.startStaticNotify(this.activity, true);
        return Unit.INSTANCE;
    }
}
