package app.download2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import toast.ToastHelper;

/**
 * Stateless task that shows its toast through ToastHelper. The sibling tasks go through
 * AppUtils.showAppToastRes instead.
 */
public final class ShowToastTask extends pl.i_2 implements Function2 {
    public ShowToastTask(nl.c_2 completion) {
        super(2, completion);
    }

    /**
     * Each call runs on a fresh instance; nothing is carried over.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        po.a0_2 coroutineScope = (po.a0_2) scope;
        nl.c_2 continuation = (nl.c_2) completion;
        return new ShowToastTask(continuation).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 completion) {
        return new ShowToastTask(completion);
    }

    @Override
    public final Object n(Object result) {
        ol.a_2 suspended = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(result);
        ToastHelper.showToast(2131820875);
        return Unit.INSTANCE;
    }
}
