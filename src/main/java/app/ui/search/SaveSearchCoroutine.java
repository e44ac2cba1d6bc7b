package app.ui.search;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.core2.Report;
import app.core2.SearchHistoryDao;
import app.helper.AppUtils;

import com.tools.web.hi.browser.db.BrowserDB;

import g5.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Stores keyword in search history through the DAO and finishes in a single step without
 * suspending.
 */
public final class SaveSearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final java.lang.String keyword;

    public SaveSearchCoroutine(java.lang.String str, Continuation continuation) {
        super(2, continuation);
        this.keyword = str;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveSearchCoroutine(this.keyword, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Each call builds a fresh copy through l and runs it once with Unit.
        return ((SaveSearchCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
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
