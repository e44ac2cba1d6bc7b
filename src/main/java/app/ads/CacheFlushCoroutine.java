/*
 * Coroutine body that, when run, finishes the ad format's OM session with a null argument if one
 * is set. It has no suspension points, so it returns Unit in a single step.
 */
package app.ads;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import vh.OmSessionHolder;
import vh.OmSession;

public final class CacheFlushCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AdFormatBase adFormat;

    public CacheFlushCoroutine(AdFormatBase adFormat, Continuation continuation) {
        super(2, continuation);
        this.adFormat = adFormat;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke makes a fresh instance through create, bound to the given continuation, and
        // runs it at once; this instance is left unchanged.
        return ((CacheFlushCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheFlushCoroutine(this.adFormat, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        OmSessionHolder omSessionHolder = this.adFormat.session;
        // A null session means there is nothing to finish.
        if (omSessionHolder != null) {
            ((OmSession) omSessionHolder).finish(null);
        }
        return Unit.INSTANCE;
    }
}
