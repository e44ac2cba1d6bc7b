package app.lifecycle;

import com.tools.web.hi.browser.db.BrowserDB;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that empties the report table of the browser database. Any failure is swallowed,
 * so the caller never sees it.
 */
public final class ClearBrowserDbTask extends pl.i_2 implements Function2 {
    public ClearBrowserDbTask(nl.c_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final nl.c_2 l(Object obj, nl.c_2 continuation) {
        return new ClearBrowserDbTask(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        nl.c_2 continuation = (nl.c_2) obj2;
        // Each call builds a fresh instance bound to the given continuation and runs its body at
        // once.
        return new ClearBrowserDbTask(continuation).n(Unit.INSTANCE);
    }

    @Override
    public final Object n(Object obj) {
        ol.a_2 coroutineSingletons = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(obj);
        try {
            BrowserDB.Companion.getDatabase().getReportDao().clear();
        } catch (Throwable th) {
            // failures while clearing are ignored
        }
        return Unit.INSTANCE;
    }
}
