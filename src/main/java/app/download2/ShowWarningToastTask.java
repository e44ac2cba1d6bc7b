package app.download2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.billing2.AppUtils;

/**
 * Stateless task that shows one toast, the same resource ShowWarningTask uses.
 */
public final class ShowWarningToastTask extends pl.i_2 implements Function2 {
    public ShowWarningToastTask(nl.c_2 completion) {
        super(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        po.a0_2 coroutineScope = (po.a0_2) scope;
        nl.c_2 continuation = (nl.c_2) completion;
        return new ShowWarningToastTask(continuation).n(Unit.INSTANCE);
    }

    /**
     * There is nothing to copy, so each call gets a bare new instance.
     */
    @Override
    public final nl.c_2 l(Object value, nl.c_2 completion) {
        return new ShowWarningToastTask(completion);
    }

    @Override
    public final Object n(Object result) {
        ol.a_2 suspended = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(result);
        AppUtils.showAppToastRes(2131821278);
        return Unit.INSTANCE;
    }
}
