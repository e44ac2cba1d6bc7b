package app.download2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless task that drains the NewsScreenSuspend queue.
 */
public final class ClearCacheTask extends pl.i_2 implements Function2 {
    public ClearCacheTask(nl.c_2 completion) {
        super(2, completion);
    }

    /**
     * Builds the new instance directly instead of through l(). With no fields to carry, the result
     * is the same.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        po.a0_2 coroutineScope = (po.a0_2) scope;
        nl.c_2 continuation = (nl.c_2) completion;
        return new ClearCacheTask(continuation).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 completion) {
        return new ClearCacheTask(completion);
    }

    @Override
    public final Object n(Object result) {
        ol.a_2 suspended = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(result);
        NewsScreenSuspend screen = NewsScreenSuspend.instance;
        NewsScreenSuspend.drainQueue();
        return Unit.INSTANCE;
    }
}
