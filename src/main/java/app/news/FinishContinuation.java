package app.news;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import intrinsics.CoroutineSingletons;
import result.ResultUtils;
import scope.CoroutineScope;
import app.coroutine.Continuation2;
import app.coro.SuspendLambdaBase;

/**
 * Closes the detail activity from a coroutine.
 */
public final class FinishContinuation extends SuspendLambdaBase implements Function2 {
    public final NewsDetailActivity2 activity;

    public FinishContinuation(NewsDetailActivity2 activity, Continuation2 continuation) {
        
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FinishContinuation)this.create((CoroutineScope)p1, (Continuation2)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 object2) {
        return new FinishContinuation(this.activity, object2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume carrying a failure throws here, so the activity is not finished.
        ResultUtils.throwOnFailure(object);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
