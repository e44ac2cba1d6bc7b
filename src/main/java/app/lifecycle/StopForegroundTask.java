package app.lifecycle;

import com.tools.web.hi.browser.push.ForegroundService;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.billing2.AppUtils;

/**
 * Coroutine body that calls startStaticNotify with false on the foreground service helper, then
 * returns Unit.
 */
public final class StopForegroundTask extends pl.i_2 implements Function2 {
    public StopForegroundTask(nl.c_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final nl.c_2 l(Object obj, nl.c_2 continuation) {
        return new StopForegroundTask(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        nl.c_2 continuation = (nl.c_2) obj2;
        // Each call builds a fresh instance for the given continuation and runs it at once.
        return new StopForegroundTask(continuation).n(Unit.INSTANCE);
    }

    @Override
    public final Object n(Object obj) {
        ol.a_2 coroutineSingletons = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(obj);
        ForegroundService.serviceHelper.startStaticNotify(AppUtils.getApplication(), false);
        return Unit.INSTANCE;
    }
}
