/*
 * Coroutine body that runs an optional zero-argument block once. invoke builds a fresh copy bound
 * to the supplied continuation and runs it in one step, because the body has no suspension point.
 */
package app.news.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ClearContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 block;

    public ClearContinuation(Function0 block, Continuation continuation) {
        
        super(2, continuation);
        this.block = block;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ClearContinuation)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation object2) {
        return new ClearContinuation(this.block, object2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(object);
        Function0 function0 = this.block;
        // The result tells the caller whether anything ran: Unit after the block is invoked, and
        // null when no block was given. A null block is therefore allowed, and the block's own
        // return value is discarded.
        if(function0 != null) {
            function0.invoke();
            object = Unit.INSTANCE;
        }
        else {
            object = null;
        }

        return object;
    }
}
