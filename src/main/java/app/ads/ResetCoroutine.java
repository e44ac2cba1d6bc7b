package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine whose body only calls the loader's handleLoaded. NativeAdListenerAdapter launches it
 * after price and network type are set.
 */
public final class ResetCoroutine extends pl.i_2 implements Function2 {
    public final NativeAdLoader loader;

    public ResetCoroutine(NativeAdLoader adLoader, nl.c_2 continuation) {
        super(2, continuation);
        this.loader = adLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetCoroutine) l((po.a0_2) obj, (nl.c_2) obj2)).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object obj, nl.c_2 continuation) {
        return new ResetCoroutine(this.loader, continuation);
    }

    @Override
    public final Object n(Object obj) {
        ol.a_2 coroutineSingletons = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(obj);
        this.loader.handleLoaded();
        return Unit.INSTANCE;
    }
}
