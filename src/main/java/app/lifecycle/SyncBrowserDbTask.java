package app.lifecycle;

import com.tools.web.hi.browser.db.BrowserDB;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import helper.DaoUtils;

/**
 * Coroutine body that runs two database jobs in order: clearing search history on the news
 * category DAO, then syncing downloads.
 */
public final class SyncBrowserDbTask extends pl.i_2 implements Function2 {
    public SyncBrowserDbTask(nl.c_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final nl.c_2 l(Object obj, nl.c_2 continuation) {
        return new SyncBrowserDbTask(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        nl.c_2 continuation = (nl.c_2) obj2;
        return new SyncBrowserDbTask(continuation).n(Unit.INSTANCE);
    }

    @Override
    public final Object n(Object obj) {
        ol.a_2 coroutineSingletons = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(obj);
        // Nothing is caught here, so a failure in this call skips the sync below.
        DaoUtils.clearSearchHistory(BrowserDB.Companion.getDatabase().getNewsCategoryDao());
        BrowserDB.Companion.getDatabase().getDownloadDao().sync();
        return Unit.INSTANCE;
    }
}
