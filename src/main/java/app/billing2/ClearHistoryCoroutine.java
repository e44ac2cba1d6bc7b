/*
 * Replaces the navigation rows stored for the current session's user id with a given list, as a
 * two-argument coroutine body. invoke builds a fresh instance through create, which keeps the
 * scope, and then runs invokeSuspend once. That body never suspends: it makes two database calls
 * in a fixed order and returns Unit.
 */
package app.billing2;

import com.tools.web.hi.browser.db.BrowserDB;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.result.ResultUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import support.util.InternalUtils;

public final class ClearHistoryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the scope argument; invokeSuspend casts it to CoroutineScope, so it must
     * be set before the body runs.
     */
    public Object scope;
    public final List items;
    public ClearHistoryCoroutine(List list, Continuation continuation) {
        // Arity 2 matches the Function2 contract of scope plus continuation.
        super(2, continuation);
        this.items = list;
    }
    public final Continuation create(Object obj, Continuation continuation) {
        ClearHistoryCoroutine clearHistoryCoroutine = new ClearHistoryCoroutine(this.items, continuation);
        clearHistoryCoroutine.scope = obj;
        return clearHistoryCoroutine;
    }
    public final Object invoke(Object obj, Object obj2) {
        Object invokeSuspend = ((ClearHistoryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return invokeSuspend;
    }
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.requireSuccess(obj);
        InternalUtils.checkSimpleName((CoroutineScope) this.scope);
        // Deleting comes first so the rows inserted next are not removed with the old ones; the
        // two calls have no transaction around them here.
        BrowserDB.Companion.getDatabase().getNavigationDao().deleteBySystemId(SessionManager.INSTANCE.getUserId());
        BrowserDB.Companion.getDatabase().getNavigationDao().insertAll(this.items);
        return Unit.INSTANCE;
    }
}
