package app.download2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Confirm half of a pair with DenyCallbackTask. It calls block with TRUE and state.n, where the
 * deny side passes FALSE and null.
 */
public final class ConfirmCallbackTask extends pl.i_2 implements Function2 {
    public final Function2 block;
    public final xl.f0_2 state;

    public ConfirmCallbackTask(Function2 block, xl.f0_2 state, nl.c_2 completion) {
        super(2, completion);
        this.block = block;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConfirmCallbackTask) l((po.a0_2) scope, (nl.c_2) completion)).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 completion) {
        return new ConfirmCallbackTask(block, state, completion);
    }

    @Override
    public final Object n(Object result) {
        ol.a_2 suspended = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(result);
        Boolean confirmed = Boolean.TRUE;
        Object value = state.n;
        block.invoke(confirmed, value);
        return Unit.INSTANCE;
    }
}
