/*
 * Coroutine body with no state of its own: when launched, it calls drainQueue on the
 * FfmpegConverter singleton and completes with Unit.
 */
package app.download2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearCacheTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public ClearCacheTask(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        // A new instance is built directly here rather than through create. Either way the
        // instance gets the same completion, and the scope argument is not used.
        return new ClearCacheTask(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearCacheTask(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failed Result, the failure is rethrown here and
        // drainQueue is not reached.
        ResultKt.throwOnFailure(result);
        FfmpegConverter screen = FfmpegConverter.INSTANCE;
        screen.drainQueue();
        return Unit.INSTANCE;
    }
}
