/*
 * Coroutine body that records one search keyword for the current user. A fresh instance holding
 * the keyword is made for each completion and run at once; invokeSuspend builds a Report row from
 * the keyword, the session's user id and the current time, then inserts it inside a database
 * transaction without suspending.
 */
package app.ui.search;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.core2.Report;
import app.core2.SearchHistoryDao;
import app.helper.AppUtils;

import com.tools.web.hi.browser.db.BrowserDB;

import androidx.room.RoomDatabase;
import app.billing2.SessionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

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
        return ((SaveSearchCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SearchHistoryDao searchHistoryDao = BrowserDB.Companion.getInstance().getNewsCategoryDao();
        // The time is taken with System.currentTimeMillis when the body runs, so two saves of the
        // same keyword get different timestamps unless they fall in the same millisecond.
        Report searchKeyword = new Report(null, SessionManager.getUserId(), this.keyword, System.currentTimeMillis(), 0);
        RoomDatabase pendingQueue = searchHistoryDao.__db;
        pendingQueue.beginTransaction();
        try {
            AppUtils.insertSearchHistory(searchHistoryDao, searchKeyword);
            pendingQueue.setTransactionSuccessful();
        } finally {
            pendingQueue.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
