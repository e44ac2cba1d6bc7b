package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import omholder.OmSessionHolder;
import omsession.OmSession;

/**
 * Coroutine body that finishes the ad format's OM session if a holder is set, then completes with
 * Unit.
 */
public final class CacheFlushCoroutine extends pl.i_2 implements Function2 {

    public final AdFormatBase adFormat;

    public CacheFlushCoroutine(AdFormatBase adFormat, nl.c_2 continuation) {
        super(2, continuation);
        this.adFormat = adFormat;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheFlushCoroutine) l((po.a0_2) obj, (nl.c_2) obj2)).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object obj, nl.c_2 continuation) {
        return new CacheFlushCoroutine(this.adFormat, continuation);
    }

    @Override
    public final Object n(Object obj) {
        ol.a_2 coroutineSingletons = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(obj);
        OmSessionHolder omSessionHolder = this.adFormat.omSessionHolder;
        // With no holder there is nothing to finish, and the body still returns Unit.
        if (omSessionHolder != null) {
            ((OmSession) omSessionHolder).finish(null);
        }
        return Unit.INSTANCE;
    }
}
