/*
 * Handles an exception caught from a Kotlin flow, acting as the three-argument catch lambda that
 * receives the collector, the throwable and a continuation. Each typed invoke call builds a fresh
 * instance with a variant number, stores the throwable in its exception field and runs
 * invokeSuspend on it at once. That run prints the stack trace and, depending on the variant, also
 * shows a message or passes the throwable to ErrorLogger, then returns Unit.
 */
package coroutine;

import com.tools.web.hi.browser.R;
import kotlin.Unit;

import app.billing2.AppUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import app.lanvinia.ErrorLogger;

import app.result.ResultUtils;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.jvm.functions.Function3;

public final class ExceptionLogContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set by the typed invoke on the new instance just before invokeSuspend reads it; every
     * invokeSuspend branch dereferences it, so it must be set first.
     */
    public Throwable exception;
    // Selects which error handling variant this instance runs.
    public final int caseIndex;

    public ExceptionLogContinuation(int caseIndex, Continuation continuation2) {
        // The arity 3 passed to the superclass matches the three parameters of Function3.
        super(3, continuation2);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object receiver, Object throwable, Object continuation) {
        // Both branches cast the same way, so every variant ends up in the typed invoke below.
        switch (this.caseIndex) {
            case 0:
                return invoke((FlowCollector) receiver, (Throwable) throwable, (Continuation) continuation);
            default:
                return invoke((FlowCollector) receiver, (Throwable) throwable, (Continuation) continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Only variants 1, 2 and 3 have their own handling; every other value, including 0 and 4
        // to 7, falls to the default branch, which only prints the stack trace.
        switch (this.caseIndex) {
            case 1: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.checkResult(obj);
                this.exception.printStackTrace();
                AppUtils.showMessage(R.string.error_try_again);
                return Unit.INSTANCE;
            }
            case 2: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.checkResult(obj);
                Throwable throwable = this.exception;
                // Unlike variant 1, the message is shown before the stack trace is printed.
                AppUtils.showMessage(R.string.submit_failed);
                throwable.printStackTrace();
                return Unit.INSTANCE;
            }
            case 3: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.checkResult(obj);
                Throwable throwable = this.exception;
                throwable.printStackTrace();
                ErrorLogger.log(throwable);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.checkResult(obj);
                this.exception.printStackTrace();
                return Unit.INSTANCE;
            }
        }
    }

    public final Object invoke(FlowCollector flowCollector, Throwable throwable, Continuation continuation2) {
        ExceptionLogContinuation exceptionLogContinuation;
        switch (this.caseIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // Indexes 0 to 6 are kept as they are; any other value, for example 9 or -1,
                // becomes 7, which invokeSuspend handles in its default branch.
                exceptionLogContinuation = new ExceptionLogContinuation(this.caseIndex, continuation2);
                break;
            default:
                exceptionLogContinuation = new ExceptionLogContinuation(7, continuation2);
                break;
        }
        exceptionLogContinuation.exception = throwable;
        // invokeSuspend is called directly with Unit, so the handling runs at once on the calling
        // thread and its Unit result is returned to the caller.
        return exceptionLogContinuation.invokeSuspend(Unit.INSTANCE);
    }
}
