package app.download2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.billing2.AppUtils;

/**
 * Always reports false: to callback when present, otherwise with the same toast CallbackNotifier
 * uses for false.
 */
public final class NullableCallbackTask extends pl.i_2 implements Function2 {
    public final Function1 callback;

    public NullableCallbackTask(Function1 callback, nl.c_2 completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NullableCallbackTask) l((po.a0_2) scope, (nl.c_2) completion)).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 completion) {
        return new NullableCallbackTask(callback, completion);
    }

    @Override
    public final Object n(Object result) {
        ol.a_2 suspended = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(result);
        Function1 callback = this.callback;
        // A null callback is allowed and falls back to the toast.
        if (callback == null) {
            AppUtils.showAppToastRes(2131821080);
        } else {
            callback.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
