package app.download2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.billing2.AppUtils;

/**
 * Reports state.n either to callback or, when callback is null, as one of two toasts chosen by
 * that value.
 */
public final class CallbackNotifier extends pl.i_2 implements Function2 {
    public final Function1 callback;
    public final xl.c0_2 state;

    public CallbackNotifier(Function1 callback, xl.c0_2 state, nl.c_2 completion) {
        super(2, completion);
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CallbackNotifier) l((po.a0_2) scope, (nl.c_2) completion)).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 completion) {
        return new CallbackNotifier(callback, state, completion);
    }

    @Override
    public final Object n(Object result) {
        ol.a_2 suspended = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(result);
        xl.c0_2 state = this.state;
        Function1 callback = this.callback;
        boolean flag = state.n;
        // A non-null callback replaces the toast entirely, so both are never shown.
        if (callback == null) {
            AppUtils.showAppToastRes(flag ? 2131821081 : 2131821080);
        } else {
            callback.invoke(flag);
        }
        return Unit.INSTANCE;
    }
}
