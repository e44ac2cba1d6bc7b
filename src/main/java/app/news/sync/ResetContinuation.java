/*
 * Coroutine body that reports an empty outcome by calling the three-argument callback with FALSE
 * and two new empty lists. invoke makes a fresh copy bound to the given continuation and runs it
 * straight away, with no suspension point.
 */
package app.news.sync;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ResetContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function3 callback;

    public ResetContinuation(Function3 callback, Continuation continuation) {
        
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ResetContinuation)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation object2) {
        return new ResetContinuation(this.callback, object2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(object);
        // New lists are made on each run, so the callback can change them without touching any
        // list held elsewhere.
        this.callback.invoke(Boolean.FALSE, new ArrayList(), new ArrayList());
        return Unit.INSTANCE;
    }
}
