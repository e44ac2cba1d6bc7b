/*
 * Coroutine body that finishes the given detail activity. invoke builds a fresh copy bound to the
 * supplied continuation through create and runs it in one step. Nothing inside suspends, so finish
 * has been called by the time invoke returns.
 */
package app.news;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FinishContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseNewsDetailActivity activity;

    public FinishContinuation(BaseNewsDetailActivity activity, Continuation continuation) {
        
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FinishContinuation)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation object2) {
        return new FinishContinuation(this.activity, object2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is passed to ResultUtils.throwOnFailure first, so finish runs only when
        // that call returns normally.
        ResultUtils.throwOnFailure(object);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
