package app.analytics2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.concurrent.CoroutineScope;
import app.coro.SuspendLambdaBase;
import app.coroutine.Continuation2;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

/**
 * A coroutine body that restarts the report job with a null argument.
 */
public final class ResetReportJob extends SuspendLambdaBase implements Function2 {
    public ResetReportJob(Continuation2 continuation2) {
        super(2, continuation2);
    }

    /**
     * Each invoke builds a fresh job and runs its body at once with Unit, so no state carries over
     * between launches.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation2 continuation2 = (Continuation2) obj2;
        ResetReportJob resetReportJob = new ResetReportJob(continuation2);
        Unit unit = Unit.INSTANCE;
        return resetReportJob.invokeSuspend(unit);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ResetReportJob(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        AnalyticsReporter.startReportJob(null);
        return Unit.INSTANCE;
    }
}
