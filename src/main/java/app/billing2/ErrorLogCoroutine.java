/*
 * A three-argument suspend lambda that takes a FlowCollector and a Throwable, the argument shape
 * of a flow catch handler. It prints the stack trace, passes the collector to
 * InternalUtils.checkSimpleName and sends the error to ErrorLogger.capture. It then completes with
 * Unit without emitting or suspending.
 */
package app.billing2;

import app.result.ResultUtils;
import app.lanvinia.ErrorLogger;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.FlowCollector;
import support.util.InternalUtils;
import kotlin.jvm.functions.Function3;

public final class ErrorLogCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public FlowCollector p$0;
    public Throwable p$1;

    /**
     * The first argument is not stored; the constructor only records the continuation.
     */
    public ErrorLogCoroutine(Object stateHolder, Continuation continuation2) {
        super(3, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FlowCollector flowCollector = (FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        Continuation continuation2 = (Continuation) obj3;
        // Each call gets its own instance, and the collector and error are set on that copy before
        // it runs.
        ErrorLogCoroutine errorLogCoroutine = new ErrorLogCoroutine(null, continuation2);
        errorLogCoroutine.p$0 = flowCollector;
        errorLogCoroutine.p$1 = th;
        return errorLogCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        FlowCollector flowCollector = this.p$0;
        Throwable th = this.p$1;
        th.printStackTrace();
        InternalUtils.checkSimpleName(flowCollector);
        ErrorLogger.capture(th);
        return Unit.INSTANCE;
    }
}
