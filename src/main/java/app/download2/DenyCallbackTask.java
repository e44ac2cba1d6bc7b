package app.download2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Reports a refusal by calling block with FALSE and a null second argument. Any block shared with
 * ConfirmCallbackTask must therefore accept null when the first argument is false.
 */
public final class DenyCallbackTask extends pl.i_2 implements Function2 {
    public final Function2 block;

    public DenyCallbackTask(Function2 block, nl.c_2 completion) {
        super(2, completion);
        this.block = block;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DenyCallbackTask) l((po.a0_2) scope, (nl.c_2) completion)).n(Unit.INSTANCE);
    }

    /**
     * Carries only block, so each call gets a fresh instance holding the same block.
     */
    @Override
    public final nl.c_2 l(Object value, nl.c_2 completion) {
        return new DenyCallbackTask(block, completion);
    }

    @Override
    public final Object n(Object result) {
        ol.a_2 suspended = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(result);
        Boolean denied = Boolean.FALSE;
        block.invoke(denied, null);
        return Unit.INSTANCE;
    }
}
