/*
 * Coroutine body that delivers a successful result by calling the three-argument callback with
 * TRUE and the two stored lists. invoke creates a fresh copy tied to the given continuation and
 * runs it straight away. Nothing suspends, so the callback has run by the time invoke returns.
 */
package app.news.sync;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ApplyContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function3 callback;
    public final ArrayList first;
    public final List second;

    public ApplyContinuation(Function3 callback, ArrayList first, List second, Continuation continuation) {
        
        super(2, continuation);
        this.callback = callback;
        // The lists are kept and passed on as the same objects, not copies, so any change the
        // callback makes to them is seen by whoever else holds them.
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ApplyContinuation)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation object2) {
        return new ApplyContinuation(this.callback, this.first, this.second, object2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(object);
        this.callback.invoke(Boolean.TRUE, this.first, this.second);
        return Unit.INSTANCE;
    }
}
