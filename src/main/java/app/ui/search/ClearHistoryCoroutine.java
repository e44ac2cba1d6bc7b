/*
 * Coroutine body that deletes the current user's rows through the DAO returned by BrowserDB's
 * getNewsCategoryDao, keyed by SessionManager's user id. It carries no state, so create and invoke
 * each just build a new instance for the completion, and invokeSuspend runs the delete in one step
 * without suspending.
 */
package app.ui.search;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.billing2.SessionManager;

import com.tools.web.hi.browser.db.BrowserDB;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ClearHistoryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public ClearHistoryCoroutine(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearHistoryCoroutine(completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return new ClearHistoryCoroutine(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The user id is read when the body runs, not when the coroutine is created.
        BrowserDB.Companion.getInstance().getNewsCategoryDao().deleteById(SessionManager.getUserId());
        return Unit.INSTANCE;
    }
}
