package app.ui.search;

import app.core2.Report;
import app.core2.SearchHistoryDao;
import app.helper.AppUtils;

import com.tools.web.hi.browser.db.BrowserDB;

import g5.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import po.a0_2;

/**
 * Stores keyword in search history through the DAO and finishes in a single step without
 * suspending.
 */
public final class SaveSearchCoroutine extends pl.i_2 implements Function2 {

    public final java.lang.String keyword;

    public SaveSearchCoroutine(java.lang.String str, nl.c_2 continuation) {
        super(2, continuation);
        this.keyword = str;
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 completion) {
        return new SaveSearchCoroutine(this.keyword, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a0_2 coroutineScope = (a0_2) obj;
        nl.c_2 continuation = (nl.c_2) obj2;
        // Each call builds a fresh copy through l and runs it once with Unit.
        return ((SaveSearchCoroutine) l(coroutineScope, continuation)).n(Unit.INSTANCE);
    }

    @Override
    public final Object n(Object obj) {
        ol.a_2 coroutineSingletons = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(obj);
        SearchHistoryDao searchHistoryDao = BrowserDB.Companion.getInstance().getNewsCategoryDao();
        Report searchKeyword = new Report(this.keyword, 0L, 27);
        z_2 pendingQueue = (z_2) searchHistoryDao.pendingQueue;
        // f runs in finally even when insertSearchHistory throws. p is reached only after a
        // successful insert.
        pendingQueue.c();
        try {
            AppUtils.insertSearchHistory(searchHistoryDao, searchKeyword);
            pendingQueue.p();
        } finally {
            pendingQueue.f();
        }
        return Unit.INSTANCE;
    }
}
