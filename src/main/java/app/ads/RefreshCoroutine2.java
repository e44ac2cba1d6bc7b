package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine whose body only calls controller.refresh(). l makes a fresh copy for each
 * continuation, and invoke runs that copy.
 */
public final class RefreshCoroutine2 extends pl.i_2 implements Function2 {
    public final AdLoadController controller;

    public RefreshCoroutine2(AdLoadController adLoadController, nl.c_2 continuation) {
        super(2, continuation);
        this.controller = adLoadController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshCoroutine2) l((po.a0_2) obj, (nl.c_2) obj2)).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object obj, nl.c_2 continuation) {
        return new RefreshCoroutine2(this.controller, continuation);
    }

    @Override
    public final Object n(Object obj) {
        ol.a_2 coroutineSingletons = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(obj);
        this.controller.refresh();
        return Unit.INSTANCE;
    }
}
