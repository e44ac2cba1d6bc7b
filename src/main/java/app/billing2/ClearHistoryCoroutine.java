package app.billing2;

import com.tools.web.hi.browser.db.BrowserDB;

import app.coro.SuspendLambdaBase;
import app.coroutine.Continuation2;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import result.ResultUtils;
import intrinsics.CoroutineSingletons;
import scope.CoroutineScope;
import support.util.InternalUtils;

/**
 * Replaces the stored navigation entries of the current user with items.
 */
public final class ClearHistoryCoroutine extends SuspendLambdaBase implements Function2 {
    public Object scope;
    public final List items;
    public ClearHistoryCoroutine(List list, Continuation2 continuation) {
        super(2, continuation);
        this.items = list;
    }
    /**
     * scope is set only here, so an instance built with just the constructor has a null scope.
     */
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        ClearHistoryCoroutine clearHistoryCoroutine = new ClearHistoryCoroutine(this.items, continuation);
        clearHistoryCoroutine.scope = obj;
        return clearHistoryCoroutine;
    }
    public final Object invoke(Object obj, Object obj2) {
        Object invokeSuspend = ((ClearHistoryCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
        return invokeSuspend;
    }
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.requireSuccess(obj);
        InternalUtils.checkSimpleName((CoroutineScope) this.scope);
        // The delete runs before the insert so that items replace this user's entries rather than
        // adding to them.
        BrowserDB.Companion.getDatabase().getNavigationDao().deleteBySystemId(SessionManager.INSTANCE.getUserId());
        BrowserDB.Companion.getDatabase().getNavigationDao().insertAll(this.items);
        return Unit.INSTANCE;
    }
}
