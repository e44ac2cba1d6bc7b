package app.news.sync;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import intrinsics.CoroutineSingletons;
import result.ResultUtils;
import scope.CoroutineScope;
import app.coroutine.Continuation2;
import app.coro.SuspendLambdaBase;
import function.FunctionThree;

/**
 * Reports a negative outcome: the callback gets false and two new empty lists.
 */
public final class ResetContinuation extends SuspendLambdaBase implements Function2 {
    public final FunctionThree callback;

    public ResetContinuation(FunctionThree callback, Continuation2 continuation) {
        
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ResetContinuation)this.create((CoroutineScope)p1, (Continuation2)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 object2) {
        return new ResetContinuation(this.callback, object2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume carrying a failure throws here, so the callback is not called.
        ResultUtils.throwOnFailure(object);
        // New lists on every call, so a receiver can modify them without affecting other calls.
        this.callback.invoke(Boolean.FALSE, new ArrayList(), new ArrayList());
        return Unit.INSTANCE;
    }
}
