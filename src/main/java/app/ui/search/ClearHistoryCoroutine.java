package app.ui.search;

import app.billing2.SessionManager;

import com.tools.web.hi.browser.db.BrowserDB;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import po.a0_2;

/**
 * Deletes the current user's search history in one step, without suspending.
 */
public final class ClearHistoryCoroutine extends pl.i_2 implements Function2 {

    public ClearHistoryCoroutine(nl.c_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 completion) {
        return new ClearHistoryCoroutine(completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a0_2 coroutineScope = (a0_2) obj;
        nl.c_2 continuation = (nl.c_2) obj2;
        // Unlike l, invoke constructs the copy directly, but the result is the same fresh instance
        // per call.
        return new ClearHistoryCoroutine(continuation).n(Unit.INSTANCE);
    }

    @Override
    public final Object n(Object obj) {
        ol.a_2 coroutineSingletons = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(obj);
        // The user id is read from SessionManager when the block runs, not when it is created.
        BrowserDB.Companion.getInstance().getNewsCategoryDao().deleteById(SessionManager.getUserId());
        return Unit.INSTANCE;
    }
}
