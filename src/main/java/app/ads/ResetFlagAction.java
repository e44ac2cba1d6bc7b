/*
 * Coroutine body that calls reset(true) on an AdFormatBase, so the reset can run through a
 * coroutine launcher. create binds a copy of the captured format to a new continuation, and invoke
 * runs that copy once with Unit. There is no suspension point, so the whole reset finishes within
 * a single invokeSuspend call.
 */
package app.ads;

import app.result.ResultUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ResetFlagAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdFormatBase loader;


    public ResetFlagAction(AdFormatBase adFormatBase, Continuation continuation2) {
        super(2, continuation2);
        this.loader = adFormatBase;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ResetFlagAction(this.loader, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetFlagAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(obj);
        AdFormatBase adFormatBase = loader;
        // The flag passed to reset is always true here.
        adFormatBase.reset(true);
        return Unit.INSTANCE;
    }
}
