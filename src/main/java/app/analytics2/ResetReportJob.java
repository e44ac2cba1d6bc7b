/*
 * Coroutine body that calls AnalyticsReporter.startReportJob once with a null argument and
 * finishes without suspending.
 */
package app.analytics2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class ResetReportJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public ResetReportJob(Continuation continuation2) {
        super(2, continuation2);
    }

    /**
     * Ignores the scope, builds a fresh job bound to the given continuation and runs its body at
     * once, returning Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        ResetReportJob resetReportJob = new ResetReportJob(continuation2);
        Unit unit = Unit.INSTANCE;
        return resetReportJob.invokeSuspend(unit);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ResetReportJob(continuation2);
    }

    /**
     * There are no suspension points: the body runs straight through and returns Unit rather than
     * the suspended marker.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        AnalyticsReporter.startReportJob(null);
        return Unit.INSTANCE;
    }
}
