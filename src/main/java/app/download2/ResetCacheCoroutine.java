/*
 * Calls FfmpegConverter.drainQueue from a coroutine body that holds no captured values and ends in
 * one call.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResetCacheCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ResetCacheCoroutine(Continuation continuation)
    {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        // The scope is cast and dropped; the new copy runs with Unit.
        return ((ResetCacheCoroutine)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        // A new instance needs only the continuation, because the body reads nothing from this
        // object.
        return new ResetCacheCoroutine(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        FfmpegConverter converter = FfmpegConverter.instance;
        // Any exception from drainQueue propagates out of invokeSuspend, since nothing here
        // catches it.
        FfmpegConverter.drainQueue();
        return Unit.INSTANCE;
    }
}
