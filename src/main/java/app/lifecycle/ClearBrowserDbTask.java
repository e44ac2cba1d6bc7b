/*
 * Clears the report table of the browser database as a coroutine body. invoke ignores its first
 * argument, binds a new task to the given continuation and runs invokeSuspend at once; that calls
 * the report DAO's clear and returns Unit without suspending. Any Throwable from getting the
 * database or clearing it is swallowed, so the caller sees normal completion either way.
 */
package app.lifecycle;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.db.BrowserDB;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearBrowserDbTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public ClearBrowserDbTask(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearBrowserDbTask(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        return new ClearBrowserDbTask(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value is a failed Result, so the clear is never attempted
        // after a failure.
        ResultKt.throwOnFailure(obj);
        try {
            BrowserDB.Companion.getDatabase().getReportDao().clear();
        } catch (Throwable th) {
            // failures while clearing are ignored
        }
        return Unit.INSTANCE;
    }
}
